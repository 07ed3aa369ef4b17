/*
 * Builds MediaUploadTask for Dagger from providers for analytics, the submission database, the log
 * service and remote storage. Nothing is resolved at construction. Each get() reads all four
 * providers once and returns a new task.
 */
package com.obletix.sync.work.task;

import com.obletix.analytics.Analytics;
import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;
import com.obletix.remote.RemoteStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaUploadTask_Factory implements Factory<MediaUploadTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  private final Provider<RemoteStorage> remoteProvider;

  public MediaUploadTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<RemoteStorage> remoteProvider) {
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public MediaUploadTask get() {
    // Arguments go in the order analytics, database, log, remote and must match the
    // MediaUploadTask constructor. Changing that constructor means updating the fields, this
    // constructor and create together.
    return new MediaUploadTask(analyticsProvider.get(), databaseProvider.get(), logProvider.get(), remoteProvider.get());
  }

  public static MediaUploadTask_Factory create(javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<SubmissionDatabase> databaseProvider,
      javax.inject.Provider<LogService> logProvider,
      javax.inject.Provider<RemoteStorage> remoteProvider) {
    return new MediaUploadTask_Factory(analyticsProvider, databaseProvider, logProvider, remoteProvider);
  }
}
