/*
 * Supplies SubmissionApi objects. Each get() takes an ApiModule from the stored provider and
 * routes it through provideSubmissionApi, which calls DaggerApiModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.SubmissionApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideSubmissionApiFactory implements Factory<SubmissionApi> {
  /**
   * Read on every get(). The factory keeps neither the module nor the SubmissionApi, so sharing
   * depends on this provider.
   */
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideSubmissionApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SubmissionApi get() {
    return provideSubmissionApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideSubmissionApiFactory create(
      Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideSubmissionApiFactory(moduleProvider);
  }

  public static SubmissionApi provideSubmissionApi(ApiModule module) {
    // Throws NullPointerException with the message below when the module method returns null.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideSubmissionApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
