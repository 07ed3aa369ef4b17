/*
 * A Dagger Factory that keeps three providers and builds a new DelegateFeedback on each get().
 */
package com.obletix.feedback.delegate;

import com.obletix.log.LogService;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.review.AppReview;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field is a Provider rather than an instance, so its dependency is resolved only when get()
 * runs.
 */
public final class DelegateFeedback_Factory implements Factory<DelegateFeedback> {
  private final Provider<LogService> logProvider;

  private final Provider<FeedbackPreferences> preferencesProvider;

  private final Provider<AppReview> reviewProvider;

  public DelegateFeedback_Factory(Provider<LogService> logProvider,
      Provider<FeedbackPreferences> preferencesProvider, Provider<AppReview> reviewProvider) {
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
    this.reviewProvider = reviewProvider;
  }

  @Override
  public DelegateFeedback get() {
    // Each call asks every provider once and passes the results in log, preferences, review order,
    // which must match the DelegateFeedback constructor.
    return new DelegateFeedback(logProvider.get(), preferencesProvider.get(), reviewProvider.get());
  }

  /**
   * A static counterpart to the constructor that takes the same three providers in the same order.
   */
  public static DelegateFeedback_Factory create(Provider<LogService> logProvider,
      Provider<FeedbackPreferences> preferencesProvider, Provider<AppReview> reviewProvider) {
    return new DelegateFeedback_Factory(logProvider, preferencesProvider, reviewProvider);
  }
}
