/*
 * Remembers whether the home screen's activity payout and referral scheme have been introduced,
 * plus an int hash code for each.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.binary.int
import com.obletix.preferences.feature.HomePreferences

class BinaryHomePreferences(preferences: Preferences) : HomePreferences {

    override var isActivityPayoutIntroduced by preferences.boolean(key = "home_activity_payout_introduced")

    override var isReferralSchemeIntroduced by preferences.boolean(key = "home_referral_scheme_introduced")

    /**
     * Each hash code sits under its own key, independent of its matching flag, so updating one
     * leaves the other unchanged.
     */
    override var activityPayoutHashCode by preferences.int(key = "home_activity_payout_hash_code")

    override var referralSchemeHashCode by preferences.int(key = "home_referral_scheme_hash_code")

}
