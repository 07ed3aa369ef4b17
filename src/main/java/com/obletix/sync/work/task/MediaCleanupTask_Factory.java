/*
 * Builds MediaCleanupTask for Dagger from the submission database, the log service and the
 * SubmissionSyncService interface. The task therefore receives sync behaviour through that
 * interface rather than a concrete class. Each get() resolves the three providers once and creates
 * a new task.
 */
package com.obletix.sync.work.task;

import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;
import com.obletix.sync.SubmissionSyncService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaCleanupTask_Factory implements Factory<MediaCleanupTask> {
  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  private final Provider<SubmissionSyncService> syncProvider;

  public MediaCleanupTask_Factory(Provider<SubmissionDatabase> databaseProvider,
      Provider<LogService> logProvider, Provider<SubmissionSyncService> syncProvider) {
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public MediaCleanupTask get() {
    // Arguments follow the order database, log, sync to match the task constructor.
    return new MediaCleanupTask(databaseProvider.get(), logProvider.get(), syncProvider.get());
  }

  public static MediaCleanupTask_Factory create(
      javax.inject.Provider<SubmissionDatabase> databaseProvider,
      javax.inject.Provider<LogService> logProvider,
      javax.inject.Provider<SubmissionSyncService> syncProvider) {
    return new MediaCleanupTask_Factory(databaseProvider, logProvider, syncProvider);
  }
}
