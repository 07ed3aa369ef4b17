/*
 * Supplies CognitoPreferences from a PreferencesModule. get() resolves the module provider and
 * calls the static provideCognitoPreferences, which delegates to DaggerPreferenceModule and turns
 * a null result into an exception.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.CognitoPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideCognitoPreferencesFactory implements Factory<CognitoPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideCognitoPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public CognitoPreferences get() {
    // The module is fetched on each call; nothing is cached in this factory.
    return provideCognitoPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideCognitoPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideCognitoPreferencesFactory(moduleProvider);
  }

  public static CognitoPreferences provideCognitoPreferences(PreferencesModule module) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method yields null.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideCognitoPreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
