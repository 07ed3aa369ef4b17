package com.obletix.api;

/**
 * State of the API token, each with a lowercase snake_case string.
 */
public enum ApiTokenState {
    ANONYMOUS("anonymous"),
    NOT_VERIFIED("not_verified"),
    VERIFIED("verified"),
    NORMAL_BEE("normal_bee"),
    SUPER_BEE("super_bee"),

    /**
     * ABSENT is the only state with no string of its own.
     */
    ABSENT("");

    // ---------------------------------------------------------
// Properties
// ---------------------------------------------------------
    private final String state;

    // ---------------------------------------------------------
// Constructor
// ---------------------------------------------------------
    ApiTokenState(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }
}
