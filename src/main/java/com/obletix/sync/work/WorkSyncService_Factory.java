/*
 * Builds WorkSyncService for Dagger by holding nine providers: the Application, the submission
 * database, the log service, and six task objects. The tasks cover app usage sync, media
 * compression, media upload, media cleanup, submission sync and submission cleanup. The
 * constructor and create only store providers, so no dependency is built before get(). Each get()
 * resolves all nine providers in one pass and hands them to a new WorkSyncService.
 */
package com.obletix.sync.work;

import android.app.Application;

import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;
import com.obletix.sync.work.task.AppUsageSyncTask;
import com.obletix.sync.work.task.MediaCleanupTask;
import com.obletix.sync.work.task.MediaCompressTask;
import com.obletix.sync.work.task.MediaUploadTask;
import com.obletix.sync.work.task.SubmissionCleanupTask;
import com.obletix.sync.work.task.SubmissionSyncTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSyncService_Factory implements Factory<WorkSyncService> {
  private final Provider<Application> contextProvider;

  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  /**
   * The six task providers below share the on- prefix. Each yields the task object the service
   * receives for that stage.
   */
  private final Provider<AppUsageSyncTask> onAppUsageSyncProvider;

  private final Provider<MediaCompressTask> onMediaCompressProvider;

  private final Provider<MediaUploadTask> onMediaUploadProvider;

  private final Provider<MediaCleanupTask> onMediaCleanupProvider;

  private final Provider<SubmissionSyncTask> onSubmissionSyncProvider;

  private final Provider<SubmissionCleanupTask> onSubmissionCleanupProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers none of its
   * dependencies.
   */
  public WorkSyncService_Factory(Provider<Application> contextProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<AppUsageSyncTask> onAppUsageSyncProvider,
      Provider<MediaCompressTask> onMediaCompressProvider,
      Provider<MediaUploadTask> onMediaUploadProvider,
      Provider<MediaCleanupTask> onMediaCleanupProvider,
      Provider<SubmissionSyncTask> onSubmissionSyncProvider,
      Provider<SubmissionCleanupTask> onSubmissionCleanupProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.onAppUsageSyncProvider = onAppUsageSyncProvider;
    this.onMediaCompressProvider = onMediaCompressProvider;
    this.onMediaUploadProvider = onMediaUploadProvider;
    this.onMediaCleanupProvider = onMediaCleanupProvider;
    this.onSubmissionSyncProvider = onSubmissionSyncProvider;
    this.onSubmissionCleanupProvider = onSubmissionCleanupProvider;
  }

  @Override
  public WorkSyncService get() {
    // Every provider is read exactly once per call, left to right, and the results go into the
    // constructor by position. Reordering or adding a WorkSyncService parameter means changing
    // this call, the fields, and both constructor signatures together.
    return new WorkSyncService(contextProvider.get(), databaseProvider.get(), logProvider.get(), onAppUsageSyncProvider.get(), onMediaCompressProvider.get(), onMediaUploadProvider.get(), onMediaCleanupProvider.get(), onSubmissionSyncProvider.get(), onSubmissionCleanupProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor, taking the same nine providers in the same
   * order.
   */
  public static WorkSyncService_Factory create(
      javax.inject.Provider<Application> contextProvider,
      javax.inject.Provider<SubmissionDatabase> databaseProvider,
      javax.inject.Provider<LogService> logProvider,
      javax.inject.Provider<AppUsageSyncTask> onAppUsageSyncProvider,
      javax.inject.Provider<MediaCompressTask> onMediaCompressProvider,
      javax.inject.Provider<MediaUploadTask> onMediaUploadProvider,
      javax.inject.Provider<MediaCleanupTask> onMediaCleanupProvider,
      javax.inject.Provider<SubmissionSyncTask> onSubmissionSyncProvider,
      javax.inject.Provider<SubmissionCleanupTask> onSubmissionCleanupProvider) {
    return new WorkSyncService_Factory(contextProvider, databaseProvider, logProvider, onAppUsageSyncProvider, onMediaCompressProvider, onMediaUploadProvider, onMediaCleanupProvider, onSubmissionSyncProvider, onSubmissionCleanupProvider);
  }
}
