/*
 * Supplies AuthTokenService objects. get() pulls an AuthModule from the stored provider and passes
 * it to provideAuthTokenService, which delegates to DaggerAuthModule and refuses null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.auth.AuthTokenService;
import com.obletix.dependency.module.AuthModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthModule_ProvideAuthTokenServiceFactory implements Factory<AuthTokenService> {
  /**
   * Read once per get(). Whether successive AuthTokenService objects come from the same AuthModule
   * depends on this provider.
   */
  private final Provider<AuthModule> moduleProvider;

  public DaggerAuthModule_ProvideAuthTokenServiceFactory(Provider<AuthModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AuthTokenService get() {
    return provideAuthTokenService(moduleProvider.get());
  }

  public static DaggerAuthModule_ProvideAuthTokenServiceFactory create(
      Provider<AuthModule> moduleProvider) {
    return new DaggerAuthModule_ProvideAuthTokenServiceFactory(moduleProvider);
  }

  public static AuthTokenService provideAuthTokenService(AuthModule module) {
    // A null return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DaggerAuthModule.provideAuthTokenService(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
