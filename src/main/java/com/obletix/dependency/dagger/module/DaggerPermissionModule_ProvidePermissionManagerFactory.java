/*
 * Supplies a PermissionManager from a PermissionModule. get() resolves the module provider and
 * hands the module to the static providePermissionManager, which delegates to
 * DaggerPermissionModule and turns a null result into an exception.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PermissionModule;
import com.obletix.permission.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPermissionModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final Provider<PermissionModule> moduleProvider;

  public DaggerPermissionModule_ProvidePermissionManagerFactory(
      Provider<PermissionModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PermissionManager get() {
    // The module provider is read on each call, and this class caches nothing between calls.
    return providePermissionManager(moduleProvider.get());
  }

  public static DaggerPermissionModule_ProvidePermissionManagerFactory create(
      Provider<PermissionModule> moduleProvider) {
    return new DaggerPermissionModule_ProvidePermissionManagerFactory(moduleProvider);
  }

  public static PermissionManager providePermissionManager(PermissionModule module) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(DaggerPermissionModule.providePermissionManager(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
