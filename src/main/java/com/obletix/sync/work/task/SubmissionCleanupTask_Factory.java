/*
 * Builds SubmissionCleanupTask for Dagger from just the submission database and the log service.
 * Each get() resolves both providers and constructs a new task.
 */
package com.obletix.sync.work.task;

import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmissionCleanupTask_Factory implements Factory<SubmissionCleanupTask> {
  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  public SubmissionCleanupTask_Factory(Provider<SubmissionDatabase> databaseProvider,
      Provider<LogService> logProvider) {
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SubmissionCleanupTask get() {
    // Database comes first and log second, matching the task constructor. A new dependency must be
    // threaded through the field, the constructor and create.
    return new SubmissionCleanupTask(databaseProvider.get(), logProvider.get());
  }

  public static SubmissionCleanupTask_Factory create(
      javax.inject.Provider<SubmissionDatabase> databaseProvider,
      javax.inject.Provider<LogService> logProvider) {
    return new SubmissionCleanupTask_Factory(databaseProvider, logProvider);
  }
}
