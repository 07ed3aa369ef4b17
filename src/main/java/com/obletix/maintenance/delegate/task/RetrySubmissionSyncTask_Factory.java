/*
 * Builds RetrySubmissionSyncTask instances for Dagger from a SubmissionDatabase provider and a
 * SubmissionSyncService provider, both held from construction.
 */
package com.obletix.maintenance.delegate.task;

import com.obletix.database.SubmissionDatabase;
import com.obletix.sync.SubmissionSyncService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrySubmissionSyncTask_Factory implements Factory<RetrySubmissionSyncTask> {
  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<SubmissionSyncService> syncProvider;

  public RetrySubmissionSyncTask_Factory(Provider<SubmissionDatabase> databaseProvider,
      Provider<SubmissionSyncService> syncProvider) {
    this.databaseProvider = databaseProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public RetrySubmissionSyncTask get() {
    // Each call creates a new task, fetching the database first and the sync service second to
    // match the constructor's parameter order. Sharing of those values follows each provider's
    // scope.
    return new RetrySubmissionSyncTask(databaseProvider.get(), syncProvider.get());
  }

  /**
   * Returns a new factory around the two providers and caches nothing.
   */
  public static RetrySubmissionSyncTask_Factory create(
      Provider<SubmissionDatabase> databaseProvider, Provider<SubmissionSyncService> syncProvider) {
    return new RetrySubmissionSyncTask_Factory(databaseProvider, syncProvider);
  }
}
