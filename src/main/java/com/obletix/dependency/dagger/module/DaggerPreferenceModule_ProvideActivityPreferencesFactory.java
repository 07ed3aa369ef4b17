/*
 * Supplies ActivityPreferences from a PreferencesModule. get() resolves the module provider and
 * calls the static provideActivityPreferences, which delegates to DaggerPreferenceModule and
 * refuses a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.ActivityPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideActivityPreferencesFactory implements Factory<ActivityPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideActivityPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ActivityPreferences get() {
    // The module is looked up on each call; this class stores no ActivityPreferences between
    // calls.
    return provideActivityPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideActivityPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideActivityPreferencesFactory(moduleProvider);
  }

  public static ActivityPreferences provideActivityPreferences(PreferencesModule module) {
    // A null from DaggerPreferenceModule becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideActivityPreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
