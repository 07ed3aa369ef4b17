package com.obletix.preferences.feature;

public interface ApplicationPreferences {

    /**
     * Stores the last seen version as a plain int.
     */
    void setLastVersion(int lastVersion);

    int getLastVersion();
}
