/*
 * Supplies LabsPreferences from a PreferencesModule. get() resolves the module provider and calls
 * the static provideLabsPreferences, which delegates to DaggerPreferenceModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.LabsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideLabsPreferencesFactory implements Factory<LabsPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideLabsPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LabsPreferences get() {
    // The module provider is asked on each call; this factory caches nothing.
    return provideLabsPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideLabsPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideLabsPreferencesFactory(moduleProvider);
  }

  public static LabsPreferences provideLabsPreferences(PreferencesModule module) {
    // Preconditions.checkNotNull throws NullPointerException carrying this message if null comes
    // back.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideLabsPreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
