package com.obletix.preferences.feature

interface ApplicationPreferences {

    /**
     * Stores the last seen version as a plain int.
     */
    var lastVersion: Int
}
