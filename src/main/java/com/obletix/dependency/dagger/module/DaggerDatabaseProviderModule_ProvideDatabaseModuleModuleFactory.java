/*
 * Supplies the DatabaseModule itself, built from the Application: get() obtains the Application
 * from the held provider and passes it to
 * DaggerDatabaseProviderModule.provideDatabaseModuleModule, rejecting null. The database factories
 * in this package draw their DatabaseModule from a provider of this type, so this step sits
 * upstream of them.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory implements Factory<DatabaseModule> {
  private final Provider<Application> applicationProvider;

  public DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseModule get() {
    // The Application is fetched on each call, and no DatabaseModule is cached here.
    return provideDatabaseModuleModule(applicationProvider.get());
  }

  public static DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory create(
      Provider<Application> applicationProvider) {
    return new DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory(applicationProvider);
  }

  /**
   * A null result from the module method raises NullPointerException with the message below.
   */
  public static DatabaseModule provideDatabaseModuleModule(Application application) {
    return Preconditions.checkNotNull(
        DaggerDatabaseProviderModule.provideDatabaseModuleModule(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
