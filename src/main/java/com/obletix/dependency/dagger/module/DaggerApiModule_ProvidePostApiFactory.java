/*
 * Supplies PostApi objects. get() takes an ApiModule from the stored provider and passes it to
 * providePostApi, which delegates to DaggerApiModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.PostApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvidePostApiFactory implements Factory<PostApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvidePostApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PostApi get() {
    // Every call goes back to the provider and the module, since this factory caches nothing.
    return providePostApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvidePostApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvidePostApiFactory(moduleProvider);
  }

  public static PostApi providePostApi(ApiModule module) {
    // If DaggerApiModule yields null, checkNotNull throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        DaggerApiModule.providePostApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
