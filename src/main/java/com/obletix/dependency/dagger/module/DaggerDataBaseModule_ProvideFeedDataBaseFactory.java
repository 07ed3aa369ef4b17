/*
 * Supplies FeedDatabase values: get() fetches a DatabaseModule from its provider and runs it
 * through the static provideFeedDataBase, which delegates to DaggerDataBaseModule and rejects
 * null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.FeedDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideFeedDataBaseFactory implements Factory<FeedDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideFeedDataBaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FeedDatabase get() {
    // Each call repeats both the provider lookup and the provide call; no value is stored.
    return provideFeedDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideFeedDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideFeedDataBaseFactory(moduleProvider);
  }

  /**
   * Static form lets callers skip the factory; a null result raises NullPointerException.
   */
  public static FeedDatabase provideFeedDataBase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideFeedDataBase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
