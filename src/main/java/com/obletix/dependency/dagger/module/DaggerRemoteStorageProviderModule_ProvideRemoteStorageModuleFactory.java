/*
 * Builds a RemoteStorageModule from four collaborators, a CognitoApi, a RemoteConfig, a LogService
 * and CognitoPreferences, each obtained from its own provider. get() resolves all four and hands
 * them to DaggerRemoteStorageProviderModule.provideRemoteStorageModule, and a null result is
 * rejected with an exception.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.CognitoApi;
import com.obletix.config.RemoteConfig;
import com.obletix.dependency.module.RemoteStorageModule;
import com.obletix.log.LogService;
import com.obletix.preferences.feature.CognitoPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRemoteStorageProviderModule_ProvideRemoteStorageModuleFactory implements Factory<RemoteStorageModule> {
  private final Provider<CognitoApi> apiProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<LogService> logProvider;

  private final Provider<CognitoPreferences> preferencesProvider;

  /**
   * Holds the providers without calling them, so construction cannot fail on a dependency; only
   * get() can.
   */
  public DaggerRemoteStorageProviderModule_ProvideRemoteStorageModuleFactory(
      Provider<CognitoApi> apiProvider, Provider<RemoteConfig> configProvider,
      Provider<LogService> logProvider, Provider<CognitoPreferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemoteStorageModule get() {
    // Providers are called left to right in argument order: api, config, log, preferences. An
    // exception from one skips the rest, and all four are resolved on every call even if the
    // module method ignores some of them.
    return provideRemoteStorageModule(apiProvider.get(), configProvider.get(), logProvider.get(), preferencesProvider.get());
  }

  public static DaggerRemoteStorageProviderModule_ProvideRemoteStorageModuleFactory create(
      Provider<CognitoApi> apiProvider, Provider<RemoteConfig> configProvider,
      Provider<LogService> logProvider, Provider<CognitoPreferences> preferencesProvider) {
    return new DaggerRemoteStorageProviderModule_ProvideRemoteStorageModuleFactory(apiProvider, configProvider, logProvider, preferencesProvider);
  }

  /**
   * Static entry point taking the four dependencies directly; its parameter order must match the
   * provider order used in get().
   */
  public static RemoteStorageModule provideRemoteStorageModule(CognitoApi api,
      RemoteConfig config, LogService log, CognitoPreferences preferences) {
    return Preconditions.checkNotNull(DaggerRemoteStorageProviderModule.provideRemoteStorageModule(api, config, log, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
