/*
 * Supplies PhonePreferences from a PreferencesModule. get() resolves the module provider and calls
 * the static providePhonePreferences, which delegates to DaggerPreferenceModule and refuses a null
 * result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.PhonePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvidePhonePreferencesFactory implements Factory<PhonePreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvidePhonePreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PhonePreferences get() {
    // The module is looked up again on every call, since no PhonePreferences is kept here.
    return providePhonePreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvidePhonePreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvidePhonePreferencesFactory(moduleProvider);
  }

  public static PhonePreferences providePhonePreferences(PreferencesModule module) {
    // A null from DaggerPreferenceModule becomes a NullPointerException with this message instead
    // of reaching callers.
    return Preconditions.checkNotNull(DaggerPreferenceModule.providePhonePreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
