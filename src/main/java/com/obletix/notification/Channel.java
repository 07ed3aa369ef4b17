/*
 * Three notification channels, each paired with a lowercase string from getValue.
 */
package com.obletix.notification;

public enum Channel {
    GENERAL("general"),
    UPLOAD("upload"),
    SUBMISSION("submission");

    private final String value;

    Channel(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
