/*
 * Four quality levels, each carrying a lowercase string value returned by getValue.
 */
package com.obletix.media;

public enum MediaQuality {
    HIGH("high"),
    MID("mid"),
    LOW("low"),
    UNCHANGED("unchanged");

    private final String value;

    private MediaQuality(String value) {
        this.value = value;
    }
    public final String getValue() {
        return value;
    }

}
