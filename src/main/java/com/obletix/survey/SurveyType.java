/*
 * Enumerates survey kinds, each with a string code read through getValue instead of getType.
 */
package com.obletix.survey;

public enum SurveyType {

    HOME("home"),
    OUTDOOR("outdoor"),
    STORE("store"),
    UNKNOWN("");

    private final String value;

    SurveyType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
