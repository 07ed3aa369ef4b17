/*
 * Lists referral states, and the string given to each constant is accepted by the constructor but
 * not stored.
 */
package com.obletix.referral;

public enum ReferralStatus {
    STARTED   ("started"),
    PENDING   ("pending"),
    COMPLETED ("completed"),
    PAID      ("paid"),
    UNKNOWN ("");

    ReferralStatus(final String value) {
        //nothing
    }
}
