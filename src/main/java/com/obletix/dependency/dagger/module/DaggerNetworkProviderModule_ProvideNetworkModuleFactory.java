/*
 * Turns an ApplicationConfig into the NetworkModule type that both client factories in this
 * package take as input. get() resolves the config and passes it to the static
 * provideNetworkModule, which delegates to DaggerNetworkProviderModule and rejects a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApplicationConfig;
import com.obletix.dependency.module.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetworkProviderModule_ProvideNetworkModuleFactory implements Factory<NetworkModule> {
  private final Provider<ApplicationConfig> applicationProvider;

  public DaggerNetworkProviderModule_ProvideNetworkModuleFactory(
      Provider<ApplicationConfig> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkModule get() {
    // The config provider is asked again on every call; no NetworkModule is stored in this class.
    return provideNetworkModule(applicationProvider.get());
  }

  public static DaggerNetworkProviderModule_ProvideNetworkModuleFactory create(
      Provider<ApplicationConfig> applicationProvider) {
    return new DaggerNetworkProviderModule_ProvideNetworkModuleFactory(applicationProvider);
  }

  public static NetworkModule provideNetworkModule(ApplicationConfig application) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(DaggerNetworkProviderModule.provideNetworkModule(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
