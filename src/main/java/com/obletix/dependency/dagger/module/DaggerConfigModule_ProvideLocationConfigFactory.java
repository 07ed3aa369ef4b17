/*
 * Supplies LocationConfig objects. Each get() takes a ConfigModule from the held provider and
 * routes it through provideLocationConfig, which calls DaggerConfigModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.LocationConfig;
import com.obletix.dependency.module.ConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigModule_ProvideLocationConfigFactory implements Factory<LocationConfig> {
  private final Provider<ConfigModule> moduleProvider;

  public DaggerConfigModule_ProvideLocationConfigFactory(Provider<ConfigModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LocationConfig get() {
    // Nothing is cached, so every call repeats the provider lookup and the module call.
    return provideLocationConfig(moduleProvider.get());
  }

  public static DaggerConfigModule_ProvideLocationConfigFactory create(
      Provider<ConfigModule> moduleProvider) {
    return new DaggerConfigModule_ProvideLocationConfigFactory(moduleProvider);
  }

  public static LocationConfig provideLocationConfig(ConfigModule module) {
    // If DaggerConfigModule returns null, checkNotNull throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        DaggerConfigModule.provideLocationConfig(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
