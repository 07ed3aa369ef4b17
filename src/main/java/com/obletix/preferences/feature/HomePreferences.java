package com.obletix.preferences.feature;

public interface HomePreferences {

    /**
     * The referral scheme intro has a setter but no getter in this interface.
     */
    void setReferralSchemeIntroduced(boolean introduced);

    boolean isActivityPayoutIntroduced();

    void setActivityPayoutIntroduced(boolean introduced);

    void setActivityPayoutHashCode(int hashCode);

    int getActivityPayoutHashCode();

    void setReferralSchemeHashCode(int hashCode);

    int getReferralSchemeHashCode();
}
