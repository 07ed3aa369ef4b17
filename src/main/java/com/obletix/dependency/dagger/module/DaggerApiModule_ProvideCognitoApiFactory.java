/*
 * Dagger Factory that supplies a CognitoApi by fetching an ApiModule from its provider and passing
 * it to the static DaggerApiModule.provideCognitoApi, then null-checking what comes back.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.CognitoApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApiModule_ProvideCognitoApiFactory implements Factory<CognitoApi> {
  // The ApiModule is reached through this provider, so it is resolved on every get() rather than
  // stored as an instance.
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideCognitoApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public CognitoApi get() {
    // Each call asks the provider for the module again; reuse of one module depends on the
    // provider's scoping.
    return provideCognitoApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideCognitoApiFactory create(
      Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideCognitoApiFactory(moduleProvider);
  }

  public static CognitoApi provideCognitoApi(ApiModule module) {
    // A null CognitoApi from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(DaggerApiModule.provideCognitoApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
