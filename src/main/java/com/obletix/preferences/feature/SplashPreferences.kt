package com.obletix.preferences.feature

import com.obletix.navigation.Destination

interface SplashPreferences {

    /**
     * Setter and getter pair for a stored navigation Destination.
     */
    var destination: Destination?
}
