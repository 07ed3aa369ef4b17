/*
 * Supplies PostDatabase values: each get() obtains a DatabaseModule from the provider and forwards
 * it through the static providePostDataBase to DaggerDataBaseModule, rejecting null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.PostDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvidePostDataBaseFactory implements Factory<PostDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvidePostDataBaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PostDatabase get() {
    // Nothing is cached; every call asks the provider again and repeats the provide step.
    return providePostDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvidePostDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvidePostDataBaseFactory(moduleProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module method yields null.
   */
  public static PostDatabase providePostDataBase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.providePostDataBase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
