/*
 * Builds AndroidLocationService instances for Dagger from a Context provider and a log provider,
 * both kept from construction.
 */
package com.obletix.location.android;

import android.content.Context;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidLocationService_Factory implements Factory<AndroidLocationService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logProvider;

  public AndroidLocationService_Factory(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AndroidLocationService get() {
    // Every call creates a new service. The Context and log values are fetched from their
    // providers at this moment, in constructor argument order.
    return new AndroidLocationService(contextProvider.get(), logProvider.get());
  }

  /**
   * Wraps the providers in a fresh factory and does no caching.
   */
  public static AndroidLocationService_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    return new AndroidLocationService_Factory(contextProvider, logProvider);
  }
}
