/*
 * Pairs each action a user may be required to take with a string code, read through getAction; for
 * example, GDPR maps to gdpr.
 */
package com.obletix.auth;

public enum RequiredAction {

    APPLICATION_UPDATE("app_update"),

    APP_USAGE_PERMISSION("app_usage_permission"),

    GDPR("gdpr"),

    PARENTAL_CONSENT("parental_consent"),

    NONE("");

    private final String action;

    RequiredAction(String action) {
        this.action = action;
    }

    public final String getAction() {
        return this.action;
    }
}
