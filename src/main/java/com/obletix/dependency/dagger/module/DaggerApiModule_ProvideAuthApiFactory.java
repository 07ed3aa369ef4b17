/*
 * Dagger Factory that supplies an AuthApi by taking an ApiModule from its provider and passing it
 * to the static DaggerApiModule.provideAuthApi, then null-checking the result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.AuthApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApiModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  // The module comes through a provider and is resolved on each get(), not held as a fixed
  // instance.
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideAuthApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AuthApi get() {
    // The module is fetched before the static provide method runs, so a provider failure surfaces
    // before any AuthApi is built.
    return provideAuthApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideAuthApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideAuthApiFactory(moduleProvider);
  }

  public static AuthApi provideAuthApi(ApiModule module) {
    // A null AuthApi from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(DaggerApiModule.provideAuthApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
