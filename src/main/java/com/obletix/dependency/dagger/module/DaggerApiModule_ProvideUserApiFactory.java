/*
 * Supplies UserApi objects. Each get() fetches an ApiModule from the held provider and hands it to
 * provideUserApi, which asks DaggerApiModule for the object and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.UserApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideUserApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public UserApi get() {
    // Every call repeats the provider lookup and the module call, since this factory stores no
    // result.
    return provideUserApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideUserApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideUserApiFactory(moduleProvider);
  }

  public static UserApi provideUserApi(ApiModule module) {
    // If DaggerApiModule returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideUserApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
