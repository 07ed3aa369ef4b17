/*
 * Tracks whether feedback was given and whether it was triggered, with a trigger timestamp kept
 * through OffsetDateTimeDelegate, all under separate Preferences keys.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.binary.delegate.OffsetDateTimeDelegate
import com.obletix.preferences.feature.FeedbackPreferences

import org.threeten.bp.OffsetDateTime

class BinaryFeedbackPreferences(
    preferences: Preferences
) : FeedbackPreferences {

    override var isGiven by preferences.boolean(key = "key_feedback_given")

    private var givenAt by OffsetDateTimeDelegate(
        preferences,
        "key_feedback_request_timestamp",
        OffsetDateTime.MIN
    )

    /**
     * The flag and the timestamp below are separate keys, so callers write each one to keep them
     * consistent.
     */
    override var isTriggered by preferences.boolean(key = "key_feedback_triggered")

    /**
     * OffsetDateTime.MIN, the earliest value the type allows, is passed as the default.
     */
    override var triggeredAt by OffsetDateTimeDelegate(
        preferences,
        "key_feedback_trigger_timestamp",
        OffsetDateTime.MIN
    )
}
