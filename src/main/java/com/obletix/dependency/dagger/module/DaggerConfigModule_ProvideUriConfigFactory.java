/*
 * Supplies UriConfig values by fetching a ConfigModule from its provider on each get() and
 * forwarding it to DaggerConfigModule.provideUriConfig, with a null check on the result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.UriConfig;
import com.obletix.dependency.module.ConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigModule_ProvideUriConfigFactory implements Factory<UriConfig> {
  private final Provider<ConfigModule> moduleProvider;

  public DaggerConfigModule_ProvideUriConfigFactory(Provider<ConfigModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public UriConfig get() {
    // The module is looked up per call rather than once at construction, so the provider's own
    // scoping decides reuse.
    return provideUriConfig(moduleProvider.get());
  }

  public static DaggerConfigModule_ProvideUriConfigFactory create(
      Provider<ConfigModule> moduleProvider) {
    return new DaggerConfigModule_ProvideUriConfigFactory(moduleProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here.
   */
  public static UriConfig provideUriConfig(ConfigModule instance) {
    return Preconditions.checkNotNull(
        DaggerConfigModule.provideUriConfig(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
