/*
 * Declares a lookup that returns the invite message text for a referral value.
 */
package com.obletix.translation;

public interface ReferralTranslations {
    String getReferralInviteMessage(String referral);
}
