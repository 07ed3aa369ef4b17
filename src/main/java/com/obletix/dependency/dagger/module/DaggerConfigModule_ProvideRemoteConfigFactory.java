/*
 * Supplies RemoteConfig values: get() pulls a ConfigModule from the stored provider and passes it
 * through the static provideRemoteConfig, which delegates to DaggerConfigModule and refuses a null
 * answer.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.RemoteConfig;
import com.obletix.dependency.module.ConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
  private final Provider<ConfigModule> moduleProvider;

  public DaggerConfigModule_ProvideRemoteConfigFactory(Provider<ConfigModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RemoteConfig get() {
    // Every call re-queries the provider; no result is kept between calls.
    return provideRemoteConfig(moduleProvider.get());
  }

  public static DaggerConfigModule_ProvideRemoteConfigFactory create(
      Provider<ConfigModule> moduleProvider) {
    return new DaggerConfigModule_ProvideRemoteConfigFactory(moduleProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module method yields null.
   */
  public static RemoteConfig provideRemoteConfig(ConfigModule instance) {
    return Preconditions.checkNotNull(
        DaggerConfigModule.provideRemoteConfig(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
