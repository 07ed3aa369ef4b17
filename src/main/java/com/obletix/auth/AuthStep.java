/*
 * Names six sign-in steps, declared from landing through marketing consent.
 */
package com.obletix.auth;

public enum AuthStep {

    LANDING,

    PHONE_NUMBER,

    VERIFICATION_CODE,

    AGE_INPUT,

    PARENTAL_CONSENT,

    MARKETING_CONSENT

}
