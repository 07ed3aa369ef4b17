/*
 * Supplies SurveyDatabase values by asking the stored DatabaseModule provider on every get() and
 * forwarding the module to DaggerDataBaseModule.provideSurveyDataBase, guarding against null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.SurveyDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideSurveyDataBaseFactory implements Factory<SurveyDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideSurveyDataBaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SurveyDatabase get() {
    // The lookup is repeated on each call rather than done once in the constructor.
    return provideSurveyDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideSurveyDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideSurveyDataBaseFactory(moduleProvider);
  }

  /**
   * A null from the module method surfaces here as a NullPointerException with this message.
   */
  public static SurveyDatabase provideSurveyDataBase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideSurveyDataBase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
