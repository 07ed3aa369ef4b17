/*
 * Supplies FeedApi objects. Each get() takes an ApiModule from the stored provider and passes it
 * to provideFeedApi, which asks DaggerApiModule for the object and rejects a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.FeedApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideFeedApiFactory implements Factory<FeedApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideFeedApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FeedApi get() {
    // Nothing is cached here, so every call asks the provider again and builds through the module
    // again.
    return provideFeedApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideFeedApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideFeedApiFactory(moduleProvider);
  }

  public static FeedApi provideFeedApi(ApiModule module) {
    // A null result throws NullPointerException with this message instead of being handed to the
    // caller.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideFeedApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
