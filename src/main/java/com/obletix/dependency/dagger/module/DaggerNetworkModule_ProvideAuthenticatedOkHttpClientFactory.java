/*
 * Produces the authenticated NetworkWrapper. Compared with the anonymous client factory, it also
 * needs an AuthTokenService and the ApiTokenPreferences, on top of the NetworkModule and the two
 * config objects. get() resolves all five providers and passes them to the static
 * provideAuthenticatedOkHttpClient, which delegates to DaggerNetworkModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.auth.AuthTokenService;
import com.obletix.config.ApplicationConfig;
import com.obletix.config.NetworkConfig;
import com.obletix.dependency.module.NetworkModule;
import com.obletix.network.NetworkWrapper;
import com.obletix.preferences.feature.ApiTokenPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory implements Factory<NetworkWrapper> {
  private final Provider<NetworkModule> moduleProvider;

  private final Provider<AuthTokenService> apiProvider;

  private final Provider<ApplicationConfig> applicationProvider;

  private final Provider<NetworkConfig> networkProvider;

  private final Provider<ApiTokenPreferences> preferencesProvider;

  /**
   * Keeps the five providers unresolved; none is read until get() runs, and none is checked for
   * null here.
   */
  public DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory(
      Provider<NetworkModule> moduleProvider, Provider<AuthTokenService> apiProvider,
      Provider<ApplicationConfig> applicationProvider, Provider<NetworkConfig> networkProvider,
      Provider<ApiTokenPreferences> preferencesProvider) {
    this.moduleProvider = moduleProvider;
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NetworkWrapper get() {
    // The five providers are read left to right on each call, so a provider that throws stops the
    // later lookups and the module call.
    return provideAuthenticatedOkHttpClient(moduleProvider.get(), apiProvider.get(), applicationProvider.get(), networkProvider.get(), preferencesProvider.get());
  }

  public static DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory create(
      Provider<NetworkModule> moduleProvider, Provider<AuthTokenService> apiProvider,
      Provider<ApplicationConfig> applicationProvider, Provider<NetworkConfig> networkProvider,
      Provider<ApiTokenPreferences> preferencesProvider) {
    return new DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory(moduleProvider, apiProvider, applicationProvider, networkProvider, preferencesProvider);
  }

  public static NetworkWrapper provideAuthenticatedOkHttpClient(NetworkModule module,
      AuthTokenService api, ApplicationConfig application, NetworkConfig network,
      ApiTokenPreferences preferences) {
    // Preconditions.checkNotNull throws NullPointerException carrying this message when the module
    // method yields null.
    return Preconditions.checkNotNull(DaggerNetworkModule.provideAuthenticatedOkHttpClient(module, api, application, network, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
