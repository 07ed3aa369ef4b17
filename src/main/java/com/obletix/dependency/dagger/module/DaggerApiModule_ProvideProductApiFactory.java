/*
 * Supplies ProductApi objects. Each get() fetches an ApiModule from the provider and passes it to
 * provideProductApi, which asks DaggerApiModule for the object and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.ProductApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideProductApiFactory implements Factory<ProductApi> {
  /**
   * Queried on each get(). Instance sharing across calls is decided by this provider, not by the
   * factory.
   */
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideProductApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ProductApi get() {
    return provideProductApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideProductApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideProductApiFactory(moduleProvider);
  }

  public static ProductApi provideProductApi(ApiModule module) {
    // A null return is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideProductApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
