/*
 * Supplies the ApiTokenPreferences that the authenticated client factory takes as one of its
 * inputs. get() resolves the PreferencesModule and calls the static provideApiTokenPreferences,
 * which delegates to DaggerPreferenceModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.ApiTokenPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideApiTokenPreferencesFactory implements Factory<ApiTokenPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideApiTokenPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApiTokenPreferences get() {
    // Resolves the module provider on every call and keeps nothing between calls.
    return provideApiTokenPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideApiTokenPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideApiTokenPreferencesFactory(moduleProvider);
  }

  public static ApiTokenPreferences provideApiTokenPreferences(PreferencesModule module) {
    // Preconditions.checkNotNull throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideApiTokenPreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
