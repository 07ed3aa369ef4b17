package com.obletix.config.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidCameraConfig_Factory implements Factory<AndroidCameraConfig> {
  private final Provider<Context> contextProvider;

  public AndroidCameraConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidCameraConfig get() {
    return new AndroidCameraConfig(contextProvider.get());
  }

  public static AndroidCameraConfig_Factory create(Provider<Context> contextProvider) {
    return new AndroidCameraConfig_Factory(contextProvider);
  }
}
