/*
 * Supplies ActivityDatabase values by asking the stored DatabaseModule provider on each get() and
 * passing the module to DaggerDataBaseModule.provideActivityDatabase, checking the result is
 * non-null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.ActivityDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideActivityDatabaseFactory implements Factory<ActivityDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideActivityDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ActivityDatabase get() {
    // No memoisation: two calls mean two provider lookups and two provide calls.
    return provideActivityDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideActivityDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideActivityDatabaseFactory(moduleProvider);
  }

  /**
   * Fails with NullPointerException and the message below when the module method returns null.
   */
  public static ActivityDatabase provideActivityDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideActivityDatabase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
