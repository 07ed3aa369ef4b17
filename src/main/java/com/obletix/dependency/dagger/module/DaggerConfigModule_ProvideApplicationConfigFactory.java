/*
 * Supplies ApplicationConfig objects. get() fetches a ConfigModule from the stored provider and
 * passes it to provideApplicationConfig, which delegates to DaggerConfigModule and refuses null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApplicationConfig;
import com.obletix.dependency.module.ConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigModule_ProvideApplicationConfigFactory implements Factory<ApplicationConfig> {
  private final Provider<ConfigModule> moduleProvider;

  public DaggerConfigModule_ProvideApplicationConfigFactory(Provider<ConfigModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ApplicationConfig get() {
    // Each call re-queries the provider, so repeated calls may or may not see the same
    // ConfigModule depending on that provider.
    return provideApplicationConfig(moduleProvider.get());
  }

  public static DaggerConfigModule_ProvideApplicationConfigFactory create(
      Provider<ConfigModule> moduleProvider) {
    return new DaggerConfigModule_ProvideApplicationConfigFactory(moduleProvider);
  }

  public static ApplicationConfig provideApplicationConfig(ConfigModule module) {
    // A null ApplicationConfig from DaggerConfigModule becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        DaggerConfigModule.provideApplicationConfig(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
