/*
 * Supplies the LogService from three logging backends, DataDog, Rollbar and Timber, each resolved
 * from its own provider and handed to LogModule.provideLogService. The module method decides how
 * they are used; this factory only resolves them and rejects a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.log.LogService;
import com.obletix.log.datadog.DataDogLogService;
import com.obletix.log.rollbar.RollbarLogService;
import com.obletix.log.timber.TimberLogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideLogServiceFactory implements Factory<LogService> {
  private final Provider<DataDogLogService> datadogProvider;

  private final Provider<RollbarLogService> rollbarProvider;

  private final Provider<TimberLogService> timberProvider;

  public LogModule_ProvideLogServiceFactory(Provider<DataDogLogService> datadogProvider,
      Provider<RollbarLogService> rollbarProvider, Provider<TimberLogService> timberProvider) {
    this.datadogProvider = datadogProvider;
    this.rollbarProvider = rollbarProvider;
    this.timberProvider = timberProvider;
  }

  @Override
  public LogService get() {
    // Each get() resolves datadog, rollbar, then timber, left to right, and all three are obtained
    // before provideLogService runs.
    return provideLogService(datadogProvider.get(), rollbarProvider.get(), timberProvider.get());
  }

  public static LogModule_ProvideLogServiceFactory create(
      Provider<DataDogLogService> datadogProvider, Provider<RollbarLogService> rollbarProvider,
      Provider<TimberLogService> timberProvider) {
    return new LogModule_ProvideLogServiceFactory(datadogProvider, rollbarProvider, timberProvider);
  }

  /**
   * Callable directly with already built backends, bypassing the providers.
   */
  public static LogService provideLogService(DataDogLogService datadog,
      RollbarLogService rollbar, TimberLogService timber) {
    return Preconditions.checkNotNull(LogModule.provideLogService(datadog, rollbar, timber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
