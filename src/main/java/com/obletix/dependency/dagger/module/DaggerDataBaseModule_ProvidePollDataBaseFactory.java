/*
 * Supplies PollDatabase values by pulling a DatabaseModule from the stored provider on each get()
 * and handing it to DaggerDataBaseModule.providePollDataBase, with a non-null check.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.PollDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvidePollDataBaseFactory implements Factory<PollDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvidePollDataBaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PollDatabase get() {
    // Lookup happens per call, so the factory itself never reuses a previous result.
    return providePollDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvidePollDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvidePollDataBaseFactory(moduleProvider);
  }

  /**
   * A null from the module method is turned into a NullPointerException carrying the message
   * below.
   */
  public static PollDatabase providePollDataBase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.providePollDataBase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
