/*
 * Supplies the MetaDatabase binding: get() takes a DatabaseModule from the held provider and
 * passes it to DaggerDataBaseModule.provideDatabaseInstance, refusing a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.MetaDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideDatabaseInstanceFactory implements Factory<MetaDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideDatabaseInstanceFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MetaDatabase get() {
    // Re-asks the provider on every call; any sharing of the database object depends on the module
    // or provider, not this factory.
    return provideDatabaseInstance(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideDatabaseInstanceFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideDatabaseInstanceFactory(moduleProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null.
   */
  public static MetaDatabase provideDatabaseInstance(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideDatabaseInstance(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
