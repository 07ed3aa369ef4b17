/*
 * Supplies AchievementDatabase values: get() obtains a DatabaseModule from the held provider and
 * routes it through the static provideAchievementDatabase, which calls DaggerDataBaseModule and
 * rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.AchievementDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideAchievementDatabaseFactory implements Factory<AchievementDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideAchievementDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AchievementDatabase get() {
    // Each call fetches the module afresh and repeats the provide step; this factory keeps no
    // result.
    return provideAchievementDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideAchievementDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideAchievementDatabaseFactory(moduleProvider);
  }

  /**
   * Static entry point usable without a factory instance; a null result throws
   * NullPointerException with the message below.
   */
  public static AchievementDatabase provideAchievementDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideAchievementDatabase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
