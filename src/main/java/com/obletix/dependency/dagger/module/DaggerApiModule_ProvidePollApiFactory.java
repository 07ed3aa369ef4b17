/*
 * Supplies PollApi objects. Each get() obtains an ApiModule from the provider and routes it
 * through providePollApi, which calls DaggerApiModule and refuses a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.PollApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvidePollApiFactory implements Factory<PollApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvidePollApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PollApi get() {
    // The provider is queried afresh on each call, and no PollApi is kept between calls.
    return providePollApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvidePollApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvidePollApiFactory(moduleProvider);
  }

  /**
   * Static, so code already holding an ApiModule can call it directly; null throws
   * NullPointerException.
   */
  public static PollApi providePollApi(ApiModule module) {
    return Preconditions.checkNotNull(
        DaggerApiModule.providePollApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
