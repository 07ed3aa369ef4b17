/*
 * Supplies SurveyApi objects. get() obtains an ApiModule from the provider and passes it to
 * provideSurveyApi, which delegates to DaggerApiModule and refuses null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.SurveyApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideSurveyApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SurveyApi get() {
    // The provider is asked again on each call, and no SurveyApi is remembered between calls.
    return provideSurveyApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideSurveyApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideSurveyApiFactory(moduleProvider);
  }

  public static SurveyApi provideSurveyApi(ApiModule module) {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideSurveyApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
