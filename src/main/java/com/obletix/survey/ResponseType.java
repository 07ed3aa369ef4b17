/*
 * Enumerates response input kinds and action events, each holding the string code that getType
 * returns.
 */
package com.obletix.survey;

public enum ResponseType {

    /**
     * Action
     */
    ACTION("action"),
    ACTION_CANCEL("action_cancel"),
    ACTION_CANCEL_RATIONALE("action_cancel_rationale"),
    ACTION_SUBMIT("action_submit"),
    ACTION_ACCEPT("action_accept"),

    TEXT("text"),
    TEXTAREA("textarea"),
    PASSWORD("password"),
    NUMERIC("numeric"),
    RADIO("radio"),
    CHECKBOX("checkbox"),
    SELECT("select"),
    /**
     * The code here is image_select, not image_radio, so matching by code and matching by constant
     * name give different strings.
     */
    IMAGE_RADIO("image_select"),
    IMAGE_CHECKBOX("image_checkbox"),
    SLIDER("slider"),
    IMAGE("image"),
    VIDEO("video"),
    BARCODE("barcode"),
    NONE("none");

    private final String type;

    ResponseType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
