/*
 * Supplies Maintenance values: get() takes a MaintenanceModule from the stored provider and passes
 * it through the static provideMaintenance, which delegates to DaggerMaintenanceModule and refuses
 * a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.MaintenanceModule;
import com.obletix.maintenance.Maintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMaintenanceModule_ProvideMaintenanceFactory implements Factory<Maintenance> {
  private final Provider<MaintenanceModule> moduleProvider;

  public DaggerMaintenanceModule_ProvideMaintenanceFactory(
      Provider<MaintenanceModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Maintenance get() {
    // Every call repeats the provider lookup and the provide call; this factory stores no result.
    return provideMaintenance(moduleProvider.get());
  }

  public static DaggerMaintenanceModule_ProvideMaintenanceFactory create(
      Provider<MaintenanceModule> moduleProvider) {
    return new DaggerMaintenanceModule_ProvideMaintenanceFactory(moduleProvider);
  }

  /**
   * Static entry usable without a factory instance; a null result throws NullPointerException
   * carrying the message below.
   */
  public static Maintenance provideMaintenance(MaintenanceModule instance) {
    return Preconditions.checkNotNull(
        DaggerMaintenanceModule.provideMaintenance(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
