/*
 * Holds the time of the last labs sync as an OffsetDateTime.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.preferences.binary.delegate.OffsetDateTimeDelegate
import com.obletix.preferences.feature.LabsPreferences

import org.threeten.bp.OffsetDateTime

class BinaryLabsPreferences(preferences: Preferences) : LabsPreferences {

    /**
     * OffsetDateTime.MIN, the earliest value the type allows, is passed as the default.
     */
    override var lastSync by OffsetDateTimeDelegate(
        preferences,
        "key_labs_last_sync",
        OffsetDateTime.MIN
    )
}
