/*
 * Dagger factory for AndroidSchedulerPool; it needs no providers, so one stateless instance is
 * shared by every create call.
 */
package com.obletix.rxjava.android;

import dagger.internal.Factory;

public final class AndroidSchedulerPool_Factory implements Factory<AndroidSchedulerPool> {
  private static final AndroidSchedulerPool_Factory INSTANCE = new AndroidSchedulerPool_Factory();

  @Override
  public AndroidSchedulerPool get() {
    // Each call builds a new pool; nothing is cached here.
    return new AndroidSchedulerPool();
  }

  public static AndroidSchedulerPool_Factory create() {
    return INSTANCE;
  }
}
