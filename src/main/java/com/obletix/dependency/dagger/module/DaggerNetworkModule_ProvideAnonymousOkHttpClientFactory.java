/*
 * Produces the NetworkWrapper named the anonymous OkHttp client. get() resolves the NetworkModule,
 * ApplicationConfig and NetworkConfig providers and feeds them to the static
 * provideAnonymousOkHttpClient. That method delegates to DaggerNetworkModule and refuses a null
 * result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApplicationConfig;
import com.obletix.config.NetworkConfig;
import com.obletix.dependency.module.NetworkModule;
import com.obletix.network.NetworkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory implements Factory<NetworkWrapper> {
  private final Provider<NetworkModule> moduleProvider;

  private final Provider<ApplicationConfig> applicationProvider;

  private final Provider<NetworkConfig> networkProvider;

  public DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory(
      Provider<NetworkModule> moduleProvider, Provider<ApplicationConfig> applicationProvider,
      Provider<NetworkConfig> networkProvider) {
    this.moduleProvider = moduleProvider;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public NetworkWrapper get() {
    // Resolves the three providers in argument order, module first, on every call; this class
    // keeps no instance, so any reuse depends on how the providers were wired.
    return provideAnonymousOkHttpClient(moduleProvider.get(), applicationProvider.get(), networkProvider.get());
  }

  public static DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory create(
      Provider<NetworkModule> moduleProvider, Provider<ApplicationConfig> applicationProvider,
      Provider<NetworkConfig> networkProvider) {
    return new DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory(moduleProvider, applicationProvider, networkProvider);
  }

  public static NetworkWrapper provideAnonymousOkHttpClient(NetworkModule module,
      ApplicationConfig application, NetworkConfig network) {
    // Throws NullPointerException with this message if DaggerNetworkModule returns null, rather
    // than letting a null client reach callers.
    return Preconditions.checkNotNull(DaggerNetworkModule.provideAnonymousOkHttpClient(module, application, network), "Cannot return null from a non-@Nullable @Provides method");
  }
}
