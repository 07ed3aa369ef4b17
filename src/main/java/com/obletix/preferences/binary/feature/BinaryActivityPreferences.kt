/*
 * Exposes the stored user activity summary through ActivityPreferences, keeping it in a
 * Preferences store.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.activity.UserActivitySummary
import com.obletix.preferences.binary.delegate.serializer.SerializerDelegate
import com.obletix.preferences.feature.ActivityPreferences

class BinaryActivityPreferences(
    preferences: Preferences
) : ActivityPreferences {

    /**
     * The summary is saved through SerializerDelegate under one fixed key, with
     * UserActivitySummary.EMPTY given as the default. Renaming the key would leave values already
     * stored unread.
     */
    override var summary by SerializerDelegate(
        preferences,
        "key_user_activity_summary",
        UserActivitySummary.serializer(),
        UserActivitySummary.EMPTY
    )
}
