/*
 * Supplies RegistrationPreferences: get() pulls a PreferencesModule from the stored provider and
 * hands it to the static provideRegistrationPreferences, which delegates to DaggerPreferenceModule
 * and refuses a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.RegistrationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideRegistrationPreferencesFactory implements Factory<RegistrationPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideRegistrationPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RegistrationPreferences get() {
    // The module is fetched from the provider again on each call, and this class caches no result,
    // so any scoping is up to whatever provider it was given.
    return provideRegistrationPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideRegistrationPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideRegistrationPreferencesFactory(moduleProvider);
  }

  /**
   * Callable directly with an existing module, bypassing any provider.
   */
  public static RegistrationPreferences provideRegistrationPreferences(PreferencesModule instance) {
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideRegistrationPreferences(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
