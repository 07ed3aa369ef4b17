/*
 * Supplies HomePreferences from a PreferencesModule. get() resolves the module provider and calls
 * the static provideHomePreferences, which delegates to DaggerPreferenceModule and will not return
 * null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.HomePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideHomePreferencesFactory implements Factory<HomePreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideHomePreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public HomePreferences get() {
    // Resolves the module provider on every call and keeps no result between calls.
    return provideHomePreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideHomePreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideHomePreferencesFactory(moduleProvider);
  }

  public static HomePreferences provideHomePreferences(PreferencesModule module) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideHomePreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
