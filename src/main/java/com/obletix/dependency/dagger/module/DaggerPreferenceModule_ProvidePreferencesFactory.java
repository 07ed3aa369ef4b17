/*
 * Supplies a Preferences object by taking a PreferencesModule from the injected provider and
 * passing it to DaggerPreferenceModule.providePreferences, rejecting a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvidePreferencesFactory implements Factory<Preferences> {
  /**
   * Queried on every get() call; whether each call yields a new or a shared module depends on the
   * provider passed in.
   */
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvidePreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Preferences get() {
    return providePreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvidePreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvidePreferencesFactory(moduleProvider);
  }

  public static Preferences providePreferences(PreferencesModule instance) {
    // A null return throws NullPointerException carrying this message instead of handing null to
    // dependents.
    return Preconditions.checkNotNull(DaggerPreferenceModule.providePreferences(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
