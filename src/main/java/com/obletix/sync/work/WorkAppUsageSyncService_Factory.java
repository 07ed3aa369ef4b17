/*
 * Creates WorkAppUsageSyncService for Dagger from an Application provider. The Application is
 * resolved only when get() is called, and each call builds a new service.
 */
package com.obletix.sync.work;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkAppUsageSyncService_Factory implements Factory<WorkAppUsageSyncService> {
  private final Provider<Application> contextProvider;

  public WorkAppUsageSyncService_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkAppUsageSyncService get() {
    // The Application is handed to the service as its context.
    return new WorkAppUsageSyncService(contextProvider.get());
  }

  public static WorkAppUsageSyncService_Factory create(
      javax.inject.Provider<Application> contextProvider) {
    return new WorkAppUsageSyncService_Factory(contextProvider);
  }
}
