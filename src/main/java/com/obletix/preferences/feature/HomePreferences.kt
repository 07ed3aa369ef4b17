package com.obletix.preferences.feature

interface HomePreferences {

    /**
     * The referral scheme intro has a setter but no getter in this interface.
     */
    var isReferralSchemeIntroduced: Boolean

    var isActivityPayoutIntroduced: Boolean

    var activityPayoutHashCode: Int

    var referralSchemeHashCode: Int
}
