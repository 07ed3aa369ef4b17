package com.obletix.preferences.feature

import org.threeten.bp.OffsetDateTime

interface LabsPreferences {

    /**
     * Last sync time keeps its offset, as an OffsetDateTime.
     */
    var lastSync: OffsetDateTime
}
