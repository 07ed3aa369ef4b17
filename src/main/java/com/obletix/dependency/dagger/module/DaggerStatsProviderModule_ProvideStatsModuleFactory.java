/*
 * Creates a StatsModule from the Application, which is resolved through a provider each time get()
 * runs, by passing it to DaggerStatsProviderModule.provideStatsModule; a null module causes an
 * exception.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.StatsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStatsProviderModule_ProvideStatsModuleFactory implements Factory<StatsModule> {
  /**
   * Supplies the Application handed to the module method on each get().
   */
  private final Provider<Application> contextProvider;

  public DaggerStatsProviderModule_ProvideStatsModuleFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StatsModule get() {
    return provideStatsModule(contextProvider.get());
  }

  public static DaggerStatsProviderModule_ProvideStatsModuleFactory create(
      Provider<Application> contextProvider) {
    return new DaggerStatsProviderModule_ProvideStatsModuleFactory(contextProvider);
  }

  public static StatsModule provideStatsModule(Application context) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNull(DaggerStatsProviderModule.provideStatsModule(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
