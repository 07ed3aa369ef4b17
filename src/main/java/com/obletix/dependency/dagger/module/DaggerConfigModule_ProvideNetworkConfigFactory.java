/*
 * Supplies NetworkConfig values on demand: each get() takes a ConfigModule from the held provider
 * and hands it to DaggerConfigModule.provideNetworkConfig, which must not return null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.NetworkConfig;
import com.obletix.dependency.module.ConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigModule_ProvideNetworkConfigFactory implements Factory<NetworkConfig> {
  private final Provider<ConfigModule> moduleProvider;

  public DaggerConfigModule_ProvideNetworkConfigFactory(Provider<ConfigModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public NetworkConfig get() {
    // Nothing is cached, so each call asks the provider again and repeats the provide call.
    return provideNetworkConfig(moduleProvider.get());
  }

  public static DaggerConfigModule_ProvideNetworkConfigFactory create(
      Provider<ConfigModule> moduleProvider) {
    return new DaggerConfigModule_ProvideNetworkConfigFactory(moduleProvider);
  }

  /**
   * Static so callers can skip building a factory; a null result throws NullPointerException
   * carrying the message below.
   */
  public static NetworkConfig provideNetworkConfig(ConfigModule instance) {
    return Preconditions.checkNotNull(
        DaggerConfigModule.provideNetworkConfig(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
