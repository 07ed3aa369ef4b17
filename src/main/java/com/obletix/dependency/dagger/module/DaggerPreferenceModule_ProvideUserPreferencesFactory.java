/*
 * Supplies UserPreferences: get() resolves a PreferencesModule from the held provider and passes
 * it to the static provideUserPreferences, which forwards to DaggerPreferenceModule and guarantees
 * a non-null return.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideUserPreferencesFactory implements Factory<UserPreferences> {
  /**
   * The only field; it is read on every get(), so the factory itself keeps no UserPreferences
   * instance between calls.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideUserPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public UserPreferences get() {
    return provideUserPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideUserPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideUserPreferencesFactory(moduleProvider);
  }

  /**
   * A null from the module method surfaces here as a NullPointerException.
   */
  public static UserPreferences provideUserPreferences(PreferencesModule instance) {
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideUserPreferences(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
