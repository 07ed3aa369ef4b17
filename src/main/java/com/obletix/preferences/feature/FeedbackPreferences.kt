package com.obletix.preferences.feature

import org.threeten.bp.OffsetDateTime

interface FeedbackPreferences {

    /**
     * isGiven has no setter here; only the trigger state is writable.
     */
    val isGiven: Boolean

    var isTriggered: Boolean

    var triggeredAt: OffsetDateTime
}
