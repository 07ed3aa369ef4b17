/*
 * Maps each support channel constant to a lowercase string code returned by getType.
 */
package com.obletix.support;

public enum SupportType {

    Chat("chat"),
    FAQ("faq");

    private final String type;

    SupportType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

}
