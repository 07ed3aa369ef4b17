/*
 * Supplies SubmissionDatabase values: get() takes a DatabaseModule from the held provider and
 * routes it via the static provideSubmissionDataBase, which calls DaggerDataBaseModule and refuses
 * a null answer.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.SubmissionDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideSubmissionDataBaseFactory implements Factory<SubmissionDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideSubmissionDataBaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SubmissionDatabase get() {
    // No result is kept, so two calls mean two provider lookups and two provide calls.
    return provideSubmissionDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideSubmissionDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideSubmissionDataBaseFactory(moduleProvider);
  }

  /**
   * Fails with NullPointerException and the message below if the module method returns null.
   */
  public static SubmissionDatabase provideSubmissionDataBase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideSubmissionDataBase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
