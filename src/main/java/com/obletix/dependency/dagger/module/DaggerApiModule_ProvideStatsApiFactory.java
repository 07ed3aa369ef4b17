/*
 * Supplies StatsApi objects. get() pulls an ApiModule from the held provider and hands it to
 * provideStatsApi, which delegates to DaggerApiModule and refuses a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.StatsApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideStatsApiFactory implements Factory<StatsApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideStatsApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public StatsApi get() {
    // Nothing is cached, so repeated calls repeat both the provider lookup and the module call.
    return provideStatsApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideStatsApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideStatsApiFactory(moduleProvider);
  }

  public static StatsApi provideStatsApi(ApiModule module) {
    // Null from DaggerApiModule makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideStatsApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
