/*
 * Builds AuthModule objects. Each get() fetches a NetworkWrapper and an ApiConfig from their
 * providers and hands them to provideAuthModule, which calls DaggerAuthProviderModule and rejects
 * null. Nothing is cached, so each call repeats both lookups.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApiConfig;
import com.obletix.dependency.module.AuthModule;
import com.obletix.network.NetworkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthProviderModule_ProvideAuthModuleFactory implements Factory<AuthModule> {
  private final Provider<NetworkWrapper> networkProvider;

  private final Provider<ApiConfig> configProvider;

  public DaggerAuthProviderModule_ProvideAuthModuleFactory(Provider<NetworkWrapper> networkProvider,
      Provider<ApiConfig> configProvider) {
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthModule get() {
    // Network is fetched before config, the reverse of the constructor-independent argument order
    // used for ApiModule. Provider side effects therefore run network first.
    return provideAuthModule(networkProvider.get(), configProvider.get());
  }

  public static DaggerAuthProviderModule_ProvideAuthModuleFactory create(
      Provider<NetworkWrapper> networkProvider, Provider<ApiConfig> configProvider) {
    return new DaggerAuthProviderModule_ProvideAuthModuleFactory(networkProvider, configProvider);
  }

  /**
   * Static, so a caller with both values can skip the providers. A null result throws
   * NullPointerException with the message below.
   */
  public static AuthModule provideAuthModule(NetworkWrapper network, ApiConfig config) {
    return Preconditions.checkNotNull(
        DaggerAuthProviderModule.provideAuthModule(network, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
