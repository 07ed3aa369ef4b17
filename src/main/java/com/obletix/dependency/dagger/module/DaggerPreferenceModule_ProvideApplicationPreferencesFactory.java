/*
 * Supplies ApplicationPreferences from a PreferencesModule. get() resolves the module provider and
 * passes the module to the static provideApplicationPreferences. That method delegates to
 * DaggerPreferenceModule and refuses to return null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideApplicationPreferencesFactory implements Factory<ApplicationPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideApplicationPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApplicationPreferences get() {
    // The module provider is asked again on each call, since this class holds no instance.
    return provideApplicationPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideApplicationPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideApplicationPreferencesFactory(moduleProvider);
  }

  public static ApplicationPreferences provideApplicationPreferences(PreferencesModule module) {
    // Throws NullPointerException carrying this message when DaggerPreferenceModule returns null.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideApplicationPreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
