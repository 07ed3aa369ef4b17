package com.obletix.preferences.feature;

import com.obletix.activity.UserActivitySummary;

/**
 * Setter and getter pair for the stored activity summary.
 */
public interface ActivityPreferences {

    void setSummary(UserActivitySummary summary);

    UserActivitySummary getSummary();
}
