/*
 * Supplies SplashPreferences by resolving a PreferencesModule through the stored provider on each
 * get() and passing it to DaggerPreferenceModule.provideSplashPreferences; a null result stops
 * injection with an exception.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.SplashPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideSplashPreferencesFactory implements Factory<SplashPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideSplashPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SplashPreferences get() {
    return provideSplashPreferences(moduleProvider.get());
  }

  /**
   * Equivalent to the public constructor; both just store the provider without calling it, so
   * nothing is resolved until get().
   */
  public static DaggerPreferenceModule_ProvideSplashPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideSplashPreferencesFactory(moduleProvider);
  }

  public static SplashPreferences provideSplashPreferences(PreferencesModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // method returns null.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideSplashPreferences(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
