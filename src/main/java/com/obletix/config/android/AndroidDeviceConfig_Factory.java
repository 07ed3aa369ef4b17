package com.obletix.config.android;

import dagger.internal.Factory;

public final class AndroidDeviceConfig_Factory implements Factory<AndroidDeviceConfig> {
  private static final AndroidDeviceConfig_Factory INSTANCE = new AndroidDeviceConfig_Factory();

  @Override
  public AndroidDeviceConfig get() {
    return new AndroidDeviceConfig();
  }

  public static AndroidDeviceConfig_Factory create() {
    return INSTANCE;
  }
}
