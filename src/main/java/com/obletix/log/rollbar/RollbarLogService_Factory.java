/*
 * Builds RollbarLogService instances for Dagger from a Context provider held since construction.
 */
package com.obletix.log.rollbar;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RollbarLogService_Factory implements Factory<RollbarLogService> {
  private final Provider<Context> contextProvider;

  public RollbarLogService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RollbarLogService get() {
    // Fetches a Context and constructs a new log service on every call. The factory does no reuse
    // of its own.
    return new RollbarLogService(contextProvider.get());
  }

  public static RollbarLogService_Factory create(Provider<Context> contextProvider) {
    return new RollbarLogService_Factory(contextProvider);
  }
}
