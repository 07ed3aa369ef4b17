/*
 * Exposes each preferences store held by a PreferencesModule as its own Dagger binding, so a class
 * can inject one store type rather than the whole module. Every provider reads one property from
 * the injected PreferencesModule. The PreferencesModule binding itself must come from elsewhere in
 * the same component, and DaggerPreferenceProviderModule supplies it. No provider here carries a
 * scope annotation.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.PreferencesModule
import com.obletix.preferences.Preferences
import com.obletix.preferences.feature.ActivityPreferences
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.ApplicationPreferences
import com.obletix.preferences.feature.CognitoPreferences
import com.obletix.preferences.feature.FeedbackPreferences
import com.obletix.preferences.feature.HomePreferences
import com.obletix.preferences.feature.LabsPreferences
import com.obletix.preferences.feature.PhonePreferences
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.SplashPreferences
import com.obletix.preferences.feature.UserPreferences
import dagger.Module
import dagger.Provides

@Module
object DaggerPreferenceModule {
    /**
     * The general Preferences binding is kept separate from the feature-specific types below, so
     * consumers can ask for either without conflict.
     */
    @JvmStatic
    @Provides
    fun providePreferences(module: PreferencesModule): Preferences = module.preferences

    @JvmStatic
    @Provides
    fun provideActivityPreferences(module: PreferencesModule): ActivityPreferences = module.activityPreferences

    @JvmStatic
    @Provides
    fun provideApiTokenPreferences(module: PreferencesModule): ApiTokenPreferences = module.apiTokenPreferences

    @JvmStatic
    @Provides
    fun provideApplicationPreferences(module: PreferencesModule): ApplicationPreferences = module.applicationPreferences

    @JvmStatic
    @Provides
    fun provideCognitoPreferences(module: PreferencesModule): CognitoPreferences = module.cognitoPreferences

    @JvmStatic
    @Provides
    fun provideFeedbackPreferences(module: PreferencesModule): FeedbackPreferences = module.feedbackPreferences

    @JvmStatic
    @Provides
    fun provideHomePreferences(module: PreferencesModule): HomePreferences = module.homePreferences

    @JvmStatic
    @Provides
    fun provideLabsPreferences(module: PreferencesModule): LabsPreferences = module.labsPreferences

    @JvmStatic
    @Provides
    fun providePhonePreferences(module: PreferencesModule): PhonePreferences = module.phonePreferences

    @JvmStatic
    @Provides
    fun provideRegistrationPreferences(module: PreferencesModule): RegistrationPreferences = module.registrationPreferences

    @JvmStatic
    @Provides
    fun provideSplashPreferences(module: PreferencesModule): SplashPreferences = module.splashPreferences

    /**
     * Each provider adds no caching of its own: every injection gets whatever the module's
     * property returns at that moment.
     */
    @JvmStatic
    @Provides
    fun provideUserPreferences(module: PreferencesModule): UserPreferences = module.userPreferences
}
