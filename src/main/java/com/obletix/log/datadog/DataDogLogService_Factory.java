/*
 * Builds DataDogLogService instances for Dagger from a Context provider held since construction.
 */
package com.obletix.log.datadog;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDogLogService_Factory implements Factory<DataDogLogService> {
  private final Provider<Context> contextProvider;

  public DataDogLogService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataDogLogService get() {
    // Fetches a Context and constructs a new log service on every call. The factory does no reuse
    // of its own.
    return new DataDogLogService(contextProvider.get());
  }

  public static DataDogLogService_Factory create(Provider<Context> contextProvider) {
    return new DataDogLogService_Factory(contextProvider);
  }
}
