/*
 * Supplies an AppUsageStatsPermission taken from the same PermissionModule type as the
 * PermissionManager factory. get() resolves the module and passes it to the static
 * provideUsageStatsPermission, which delegates to DaggerPermissionModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.PermissionModule;
import com.obletix.permission.AppUsageStatsPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPermissionModule_ProvideUsageStatsPermissionFactory implements Factory<AppUsageStatsPermission> {
  private final Provider<PermissionModule> moduleProvider;

  public DaggerPermissionModule_ProvideUsageStatsPermissionFactory(
      Provider<PermissionModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AppUsageStatsPermission get() {
    // The module provider is resolved anew on each call, and no permission object is kept here.
    return provideUsageStatsPermission(moduleProvider.get());
  }

  public static DaggerPermissionModule_ProvideUsageStatsPermissionFactory create(
      Provider<PermissionModule> moduleProvider) {
    return new DaggerPermissionModule_ProvideUsageStatsPermissionFactory(moduleProvider);
  }

  public static AppUsageStatsPermission provideUsageStatsPermission(PermissionModule module) {
    // Throws NullPointerException with this message if DaggerPermissionModule hands back null.
    return Preconditions.checkNotNull(DaggerPermissionModule.provideUsageStatsPermission(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
