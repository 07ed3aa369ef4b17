package com.obletix.preferences.feature;

import com.obletix.navigation.Destination;

public interface SplashPreferences {

    /**
     * Setter and getter pair for a stored navigation Destination.
     */
    void setDestination(Destination destination);

    Destination getDestination();
}
