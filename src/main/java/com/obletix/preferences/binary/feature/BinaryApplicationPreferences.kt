/*
 * Persists the last recorded application version as an int under one Preferences key.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.preferences.binary.int
import com.obletix.preferences.feature.ApplicationPreferences

class BinaryApplicationPreferences(
    preferences: Preferences
) : ApplicationPreferences {

    override var lastVersion by preferences.int(key = "key_application_last_version")

}
