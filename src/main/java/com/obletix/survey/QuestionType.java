/*
 * Enumerates question content kinds, each paired with a lowercase string code read through
 * getType.
 */
package com.obletix.survey;

public enum QuestionType {

    TEXT("text"),
    HTML("html"),
    IMAGE("image"),
    VIDEO("video"),
    CHART("chart");

    private final String type;

    QuestionType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
