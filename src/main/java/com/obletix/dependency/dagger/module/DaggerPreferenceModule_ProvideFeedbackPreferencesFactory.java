/*
 * Supplies FeedbackPreferences from a PreferencesModule. get() resolves the module provider and
 * calls the static provideFeedbackPreferences, which delegates to DaggerPreferenceModule and
 * rejects a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.preferences.feature.FeedbackPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceModule_ProvideFeedbackPreferencesFactory implements Factory<FeedbackPreferences> {
  private final Provider<PreferencesModule> moduleProvider;

  public DaggerPreferenceModule_ProvideFeedbackPreferencesFactory(
      Provider<PreferencesModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FeedbackPreferences get() {
    // Each call resolves the module provider again; no FeedbackPreferences is stored here.
    return provideFeedbackPreferences(moduleProvider.get());
  }

  public static DaggerPreferenceModule_ProvideFeedbackPreferencesFactory create(
      Provider<PreferencesModule> moduleProvider) {
    return new DaggerPreferenceModule_ProvideFeedbackPreferencesFactory(moduleProvider);
  }

  public static FeedbackPreferences provideFeedbackPreferences(PreferencesModule module) {
    // A null from DaggerPreferenceModule is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(DaggerPreferenceModule.provideFeedbackPreferences(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
