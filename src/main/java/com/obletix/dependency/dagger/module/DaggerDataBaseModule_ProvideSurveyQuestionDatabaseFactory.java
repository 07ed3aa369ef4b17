/*
 * Supplies SurveyQuestionDatabase values: each get() pulls a DatabaseModule from the provider and
 * passes it through the static provideSurveyQuestionDatabase, which delegates to
 * DaggerDataBaseModule and rejects a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.SurveyQuestionDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory implements Factory<SurveyQuestionDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SurveyQuestionDatabase get() {
    // Nothing is memoised here; every call re-queries the provider and repeats the provide call.
    return provideSurveyQuestionDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory(moduleProvider);
  }

  /**
   * Static form lets callers bypass the factory; a null result throws NullPointerException
   * carrying the message below.
   */
  public static SurveyQuestionDatabase provideSurveyQuestionDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideSurveyQuestionDatabase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
