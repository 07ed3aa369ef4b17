/*
 * Supplies AnswerDatabase values: each get() retrieves a DatabaseModule from the provider and
 * forwards it via the static provideAnswerDatabase to DaggerDataBaseModule, guarding against null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.AnswerDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideAnswerDatabaseFactory implements Factory<AnswerDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideAnswerDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AnswerDatabase get() {
    // The module is resolved at call time, not in the constructor, so nothing here is reused
    // across calls.
    return provideAnswerDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideAnswerDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideAnswerDatabaseFactory(moduleProvider);
  }

  /**
   * A null from the module method surfaces as a NullPointerException with this message.
   */
  public static AnswerDatabase provideAnswerDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideAnswerDatabase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
