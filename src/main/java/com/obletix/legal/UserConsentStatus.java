/*
 * Pairs each consent outcome with a fixed string status, which the constructor stores and
 * getStatus returns.
 */
package com.obletix.legal;

/**
 * User consent statuses
 */
public enum UserConsentStatus {
    AGREED("agreed"),
    REJECTED("rejected"),
    UNKNOWN("");

    private final String status;

    UserConsentStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
