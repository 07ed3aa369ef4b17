/*
 * Exposes a general Preferences object alongside eleven feature-specific preference types, from
 * API tokens to activity. Callers can therefore ask for only the preference group they need.
 */
package com.obletix.dependency.module;

import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ActivityPreferences;
import com.obletix.preferences.feature.ApiTokenPreferences;
import com.obletix.preferences.feature.ApplicationPreferences;
import com.obletix.preferences.feature.CognitoPreferences;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.preferences.feature.HomePreferences;
import com.obletix.preferences.feature.LabsPreferences;
import com.obletix.preferences.feature.PhonePreferences;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.SplashPreferences;
import com.obletix.preferences.feature.UserPreferences;

public interface PreferencesModule {
    /**
     * The general Preferences type is offered next to the feature types, not in place of them.
     */
    Preferences getPreferences();

    ApiTokenPreferences getApiTokenPreferences();
    SplashPreferences getSplashPreferences();
    RegistrationPreferences getRegistrationPreferences();
    PhonePreferences getPhonePreferences();
    ApplicationPreferences getApplicationPreferences();
    HomePreferences getHomePreferences();
    LabsPreferences getLabsPreferences();
    UserPreferences getUserPreferences();
    FeedbackPreferences getFeedbackPreferences();
    CognitoPreferences getCognitoPreferences();

    /**
     * Activity preferences have their own getter, like every other feature group here.
     */
    ActivityPreferences getActivityPreferences();
}
