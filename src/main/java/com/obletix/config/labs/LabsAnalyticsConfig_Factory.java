package com.obletix.config.labs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabsAnalyticsConfig_Factory implements Factory<LabsAnalyticsConfig> {
  private final Provider<Context> contextProvider;

  public LabsAnalyticsConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LabsAnalyticsConfig get() {
    return new LabsAnalyticsConfig(contextProvider.get());
  }

  public static LabsAnalyticsConfig_Factory create(Provider<Context> contextProvider) {
    return new LabsAnalyticsConfig_Factory(contextProvider);
  }
}
