/*
 * Builds GooglePlayLocationService instances for Dagger from a Context provider and a log
 * provider, both kept from construction.
 */
package com.obletix.location.google.play;

import android.content.Context;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayLocationService_Factory implements Factory<GooglePlayLocationService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logProvider;

  public GooglePlayLocationService_Factory(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GooglePlayLocationService get() {
    // Every call creates a new service. The Context is fetched first and the log service second,
    // matching the constructor's argument order.
    return new GooglePlayLocationService(contextProvider.get(), logProvider.get());
  }

  /**
   * Wraps the providers in a fresh factory each time and keeps no shared instance.
   */
  public static GooglePlayLocationService_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    return new GooglePlayLocationService_Factory(contextProvider, logProvider);
  }
}
