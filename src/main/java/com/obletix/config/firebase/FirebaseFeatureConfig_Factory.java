package com.obletix.config.firebase;

import android.content.Context;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseFeatureConfig_Factory implements Factory<FirebaseFeatureConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logProvider;

  public FirebaseFeatureConfig_Factory(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FirebaseFeatureConfig get() {
    return new FirebaseFeatureConfig(contextProvider.get(), logProvider.get());
  }

  public static FirebaseFeatureConfig_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    return new FirebaseFeatureConfig_Factory(contextProvider, logProvider);
  }
}
