/*
 * Builds MediaCompressTask for Dagger from six providers: analytics, the submission database, the
 * log service, separate image and video compressors, and media storage. The factory holds only
 * providers, so no compressor or storage object is created before get(). Each get() reads every
 * provider once and passes the values to a new task.
 */
package com.obletix.sync.work.task;

import com.obletix.analytics.Analytics;
import com.obletix.compression.ImageCompressor;
import com.obletix.compression.VideoCompressor;
import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;
import com.obletix.storage.MediaStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaCompressTask_Factory implements Factory<MediaCompressTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  /**
   * Image and video compressors come from separate providers, so each can be bound on its own.
   */
  private final Provider<ImageCompressor> imageProvider;

  private final Provider<VideoCompressor> videoProvider;

  private final Provider<MediaStorage> storageProvider;

  public MediaCompressTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<ImageCompressor> imageProvider, Provider<VideoCompressor> videoProvider,
      Provider<MediaStorage> storageProvider) {
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.imageProvider = imageProvider;
    this.videoProvider = videoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public MediaCompressTask get() {
    // Values go in by position as analytics, database, log, image, video, storage. This order must
    // track the MediaCompressTask constructor exactly.
    return new MediaCompressTask(analyticsProvider.get(), databaseProvider.get(), logProvider.get(), imageProvider.get(), videoProvider.get(), storageProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order.
   */
  public static MediaCompressTask_Factory create(
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<SubmissionDatabase> databaseProvider,
      javax.inject.Provider<LogService> logProvider,
      javax.inject.Provider<ImageCompressor> imageProvider,
      javax.inject.Provider<VideoCompressor> videoProvider,
      javax.inject.Provider<MediaStorage> storageProvider) {
    return new MediaCompressTask_Factory(analyticsProvider, databaseProvider, logProvider, imageProvider, videoProvider, storageProvider);
  }
}
