/*
 * A Dagger factory that builds a PekoPermissionModule from an Activity and a LogService. Each
 * dependency is read from its provider only when get is called, not when the factory is built. The
 * static create method is a shortcut for the constructor.
 */
package com.obletix.permission.peko.dependency;

import android.app.Activity;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PekoPermissionModule_Factory implements Factory<PekoPermissionModule> {
  private final Provider<Activity> activityProvider;

  private final Provider<LogService> logProvider;

  public PekoPermissionModule_Factory(Provider<Activity> activityProvider,
      Provider<LogService> logProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PekoPermissionModule get() {
    // Both providers are queried on every call, so each get returns a new module built from
    // whatever each provider supplies at that moment.
    return new PekoPermissionModule(activityProvider.get(), logProvider.get());
  }

  public static PekoPermissionModule_Factory create(Provider<Activity> activityProvider,
      Provider<LogService> logProvider) {
    return new PekoPermissionModule_Factory(activityProvider, logProvider);
  }
}
