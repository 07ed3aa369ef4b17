/*
 * Supplies an ApiTokenManager from three collaborators, a DelegateApiTokenManager, a LegalApi and
 * an AppUsageStatsPermission, each resolved from its own provider. get() obtains all three and
 * passes them to LabsTokenModule.provideApiTokenManager; beyond that, the factory's only logic is
 * to reject a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.LegalApi;
import com.obletix.permission.AppUsageStatsPermission;
import com.obletix.token.ApiTokenManager;
import com.obletix.token.delegate.DelegateApiTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Typed by the ApiTokenManager interface, so whatever implementation the module method returns is
 * what gets injected.
 */
public final class LabsTokenModule_ProvideApiTokenManagerFactory implements Factory<ApiTokenManager> {
  private final Provider<DelegateApiTokenManager> delegateProvider;

  private final Provider<LegalApi> apiProvider;

  private final Provider<AppUsageStatsPermission> permissionProvider;

  public LabsTokenModule_ProvideApiTokenManagerFactory(
      Provider<DelegateApiTokenManager> delegateProvider, Provider<LegalApi> apiProvider,
      Provider<AppUsageStatsPermission> permissionProvider) {
    this.delegateProvider = delegateProvider;
    this.apiProvider = apiProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public ApiTokenManager get() {
    // Arguments are evaluated left to right: delegate, then api, then permission. All three are
    // resolved on each call, and an exception from one skips the later ones.
    return provideApiTokenManager(delegateProvider.get(), apiProvider.get(), permissionProvider.get());
  }

  public static LabsTokenModule_ProvideApiTokenManagerFactory create(
      Provider<DelegateApiTokenManager> delegateProvider, Provider<LegalApi> apiProvider,
      Provider<AppUsageStatsPermission> permissionProvider) {
    return new LabsTokenModule_ProvideApiTokenManagerFactory(delegateProvider, apiProvider, permissionProvider);
  }

  /**
   * Direct entry point; its parameter order mirrors the providers.
   */
  public static ApiTokenManager provideApiTokenManager(DelegateApiTokenManager delegate,
      LegalApi api, AppUsageStatsPermission permission) {
    return Preconditions.checkNotNull(LabsTokenModule.provideApiTokenManager(delegate, api, permission), "Cannot return null from a non-@Nullable @Provides method");
  }
}
