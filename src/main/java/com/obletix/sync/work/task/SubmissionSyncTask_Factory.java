/*
 * Builds SubmissionSyncTask for Dagger from five providers: analytics, the submission API, the
 * answer database, the submission database and the log service. The task therefore receives two
 * separate databases, one for answers and one for submissions. Providers are stored untouched
 * until get(), which resolves each once and creates a new task.
 */
package com.obletix.sync.work.task;

import com.obletix.analytics.Analytics;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.database.AnswerDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmissionSyncTask_Factory implements Factory<SubmissionSyncTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SubmissionApi> apiProvider;

  private final Provider<AnswerDatabase> answersProvider;

  private final Provider<SubmissionDatabase> submissionsProvider;

  private final Provider<LogService> logProvider;

  public SubmissionSyncTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<SubmissionApi> apiProvider, Provider<AnswerDatabase> answersProvider,
      Provider<SubmissionDatabase> submissionsProvider, Provider<LogService> logProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.answersProvider = answersProvider;
    this.submissionsProvider = submissionsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SubmissionSyncTask get() {
    // The order (analytics, API, answers, submissions, log) must match the SubmissionSyncTask
    // constructor. Because the two database arguments have different types, swapping them fails to
    // compile rather than passing the wrong store.
    return new SubmissionSyncTask(analyticsProvider.get(), apiProvider.get(), answersProvider.get(), submissionsProvider.get(), logProvider.get());
  }

  public static SubmissionSyncTask_Factory create(
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<SubmissionApi> apiProvider,
      javax.inject.Provider<AnswerDatabase> answersProvider,
      javax.inject.Provider<SubmissionDatabase> submissionsProvider,
      javax.inject.Provider<LogService> logProvider) {
    return new SubmissionSyncTask_Factory(analyticsProvider, apiProvider, answersProvider, submissionsProvider, logProvider);
  }
}
