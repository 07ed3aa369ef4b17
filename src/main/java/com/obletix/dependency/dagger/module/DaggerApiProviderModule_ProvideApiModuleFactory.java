/*
 * Builds ApiModule objects from three inputs. Each get() takes an ApiConfig, a LogService and a
 * NetworkWrapper from their providers and passes them to provideApiModule. That method delegates
 * to DaggerApiProviderModule and rejects a null result. The providers are stored at construction
 * and are only queried when get() runs.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApiConfig;
import com.obletix.dependency.module.ApiModule;
import com.obletix.log.LogService;
import com.obletix.network.NetworkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiProviderModule_ProvideApiModuleFactory implements Factory<ApiModule> {
  private final Provider<ApiConfig> configProvider;

  private final Provider<LogService> logProvider;

  private final Provider<NetworkWrapper> networkProvider;

  public DaggerApiProviderModule_ProvideApiModuleFactory(Provider<ApiConfig> configProvider,
      Provider<LogService> logProvider, Provider<NetworkWrapper> networkProvider) {
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ApiModule get() {
    // The providers are queried left to right (config, then log, then network) on every call, so
    // any work those providers do happens in that order. A fresh ApiModule is requested each time.
    return provideApiModule(configProvider.get(), logProvider.get(), networkProvider.get());
  }

  public static DaggerApiProviderModule_ProvideApiModuleFactory create(
      Provider<ApiConfig> configProvider, Provider<LogService> logProvider,
      Provider<NetworkWrapper> networkProvider) {
    return new DaggerApiProviderModule_ProvideApiModuleFactory(configProvider, logProvider, networkProvider);
  }

  /**
   * Static entry for callers that already hold all three dependencies. A null ApiModule from
   * DaggerApiProviderModule throws NullPointerException with the message below.
   */
  public static ApiModule provideApiModule(ApiConfig config, LogService log, NetworkWrapper network) {
    return Preconditions.checkNotNull(
        DaggerApiProviderModule.provideApiModule(config, log, network), "Cannot return null from a non-@Nullable @Provides method");
  }
}
