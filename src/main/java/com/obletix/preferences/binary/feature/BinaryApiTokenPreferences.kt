/*
 * Keeps the user id, API token, refresh token and token state in one Preferences store, each bound
 * to its own fixed key.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.api.ApiTokenState
import com.obletix.preferences.binary.nullableString
import com.obletix.preferences.binary.delegate.ApiTokenStateDelegate
import com.obletix.preferences.feature.ApiTokenPreferences

class BinaryApiTokenPreferences(preferences: Preferences) : ApiTokenPreferences {

    /**
     * These three string entries are declared through nullableString rather than a defaulted
     * helper.
     */
    override var userId by preferences.nullableString(key = "key_user_id")

    override var apiToken by preferences.nullableString(key = "key_api_token")

    override var apiRefreshToken by preferences.nullableString(key = "key_api_refresh_token")

    /**
     * Token state uses its own delegate and is given ApiTokenState.ABSENT as its default.
     */
    override var apiTokenStatus by ApiTokenStateDelegate(
        preferences,
        "key_api_token_status",
        ApiTokenState.ABSENT
    )

}
