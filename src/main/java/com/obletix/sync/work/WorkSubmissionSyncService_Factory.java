/*
 * Creates WorkSubmissionSyncService for Dagger. The stored Application provider is queried on
 * every get(), and each call constructs a new service around that Application.
 */
package com.obletix.sync.work;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSubmissionSyncService_Factory implements Factory<WorkSubmissionSyncService> {
  private final Provider<Application> contextProvider;

  public WorkSubmissionSyncService_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkSubmissionSyncService get() {
    // Nothing is cached here, so calling get() twice yields two separate services.
    return new WorkSubmissionSyncService(contextProvider.get());
  }

  public static WorkSubmissionSyncService_Factory create(
      javax.inject.Provider<Application> contextProvider) {
    return new WorkSubmissionSyncService_Factory(contextProvider);
  }
}
