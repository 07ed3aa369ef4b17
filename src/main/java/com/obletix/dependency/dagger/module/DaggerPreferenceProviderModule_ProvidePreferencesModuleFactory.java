/*
 * Builds a PreferencesModule, the type the preference factories consume, from the Application and
 * LogService obtained through two providers. get() resolves both and passes them to
 * DaggerPreferenceProviderModule.providePreferencesModule; a null result is turned into an
 * exception.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.PreferencesModule;
import com.obletix.log.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory implements Factory<PreferencesModule> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogService> logProvider;

  public DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory(
      Provider<Application> applicationProvider, Provider<LogService> logProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PreferencesModule get() {
    // Java evaluates arguments left to right, so the application provider is called before the log
    // provider; if the first throws, the second is never called.
    return providePreferencesModule(applicationProvider.get(), logProvider.get());
  }

  public static DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory create(
      Provider<Application> applicationProvider, Provider<LogService> logProvider) {
    return new DaggerPreferenceProviderModule_ProvidePreferencesModuleFactory(applicationProvider, logProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static PreferencesModule providePreferencesModule(Application application,
      LogService log) {
    return Preconditions.checkNotNull(DaggerPreferenceProviderModule.providePreferencesModule(application, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
