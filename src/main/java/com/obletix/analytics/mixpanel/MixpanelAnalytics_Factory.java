package com.obletix.analytics.mixpanel;

import android.app.Application;

import com.obletix.config.AnalyticsConfig;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates MixpanelAnalytics from the application, the analytics config and the log service.
 */
public final class MixpanelAnalytics_Factory implements Factory<MixpanelAnalytics> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsConfig> configProvider;

  private final Provider<LogService> logProvider;

  public MixpanelAnalytics_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsConfig> configProvider, Provider<LogService> logProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
  }

  /**
   * Each get resolves all three providers and returns a fresh instance. The arguments must stay in
   * the constructor's parameter order.
   */
  @Override
  public MixpanelAnalytics get() {
    return new MixpanelAnalytics(applicationProvider.get(), configProvider.get(), logProvider.get());
  }

  /**
   * The component calls this. It only wraps the providers, so nothing is built until get.
   */
  public static MixpanelAnalytics_Factory create(Provider<Application> applicationProvider,
      Provider<AnalyticsConfig> configProvider, Provider<LogService> logProvider) {
    return new MixpanelAnalytics_Factory(applicationProvider, configProvider, logProvider);
  }
}
