/*
 * Dagger Factory that supplies an ActivityApi by fetching an ApiModule from its provider and
 * passing it to the static DaggerApiModule.provideActivityApi. Unlike factories holding a module
 * directly, the module itself is resolved through a Provider on every get().
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.ActivityApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApiModule_ProvideActivityApiFactory implements Factory<ActivityApi> {
  // The ApiModule is obtained lazily through this provider rather than fixed at construction.
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideActivityApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ActivityApi get() {
    // The provider is asked on each call, so a differently scoped ApiModule could yield a
    // different client.
    return provideActivityApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideActivityApiFactory create(
      Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideActivityApiFactory(moduleProvider);
  }

  public static ActivityApi provideActivityApi(ApiModule module) {
    // A null ActivityApi from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(DaggerApiModule.provideActivityApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
