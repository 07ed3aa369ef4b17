/*
 * Pairs each user consent kind with a fixed string code, which the constructor stores once and
 * getCode returns unchanged.
 */
package com.obletix.legal;

/**
 * User consent codes
 */
public enum UserConsentCode {
    APP_USAGE("app_usage"),
    PHONE_NUMBER("phone_number"),
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    PRIVACY_POLICY("privacy_policy"),
    EMAIL("email"),
    PARENTAL_CONSENT("parental_consent"),
    UNKNOWN("");

    private final String code;

    UserConsentCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
