/*
 * Builds ConfigModule objects from the Android Application and ApplicationPreferences. Each get()
 * pulls both from their providers and hands them to provideConfigModule, which calls
 * DaggerConfigModuleProviderModule and rejects a null result. The ConfigModule-based factories in
 * this package take a Provider<ConfigModule> rather than a module.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.ConfigModule;
import com.obletix.preferences.feature.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigModuleProviderModule_ProvideConfigModuleFactory implements Factory<ConfigModule> {
  private final Provider<Application> applicationProvider;

  private final Provider<ApplicationPreferences> preferencesProvider;

  public DaggerConfigModuleProviderModule_ProvideConfigModuleFactory(
      Provider<Application> applicationProvider,
      Provider<ApplicationPreferences> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfigModule get() {
    // The Application is fetched before the preferences on each call. Nothing is stored, so every
    // call asks DaggerConfigModuleProviderModule for a module again.
    return provideConfigModule(applicationProvider.get(), preferencesProvider.get());
  }

  public static DaggerConfigModuleProviderModule_ProvideConfigModuleFactory create(
      Provider<Application> applicationProvider,
      Provider<ApplicationPreferences> preferencesProvider) {
    return new DaggerConfigModuleProviderModule_ProvideConfigModuleFactory(applicationProvider, preferencesProvider);
  }

  /**
   * Static, so code holding both values can bypass the providers. If the module method returns
   * null, NullPointerException is thrown with the message below.
   */
  public static ConfigModule provideConfigModule(Application application,
      ApplicationPreferences preferences) {
    return Preconditions.checkNotNull(
        DaggerConfigModuleProviderModule.provideConfigModule(application, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
