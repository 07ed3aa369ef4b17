/*
 * Supplies LegalApi objects. Each get() fetches an ApiModule from the held provider and passes it
 * to provideLegalApi, which delegates to DaggerApiModule and refuses null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.LegalApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideLegalApiFactory implements Factory<LegalApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideLegalApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LegalApi get() {
    return provideLegalApi(moduleProvider.get());
  }

  /**
   * Builds the factory without touching the provider, so the ApiModule is first requested only
   * when get() runs.
   */
  public static DaggerApiModule_ProvideLegalApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideLegalApiFactory(moduleProvider);
  }

  public static LegalApi provideLegalApi(ApiModule module) {
    // A null from DaggerApiModule becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideLegalApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
