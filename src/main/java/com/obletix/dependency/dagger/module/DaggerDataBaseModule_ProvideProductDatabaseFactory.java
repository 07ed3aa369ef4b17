/*
 * Supplies ProductDatabase values by fetching a DatabaseModule from its provider on each get() and
 * passing it to DaggerDataBaseModule.provideProductDatabase, checking the result is non-null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.ProductDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideProductDatabaseFactory implements Factory<ProductDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideProductDatabaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ProductDatabase get() {
    // The module is resolved at call time, so reuse across calls depends only on how the provider
    // is scoped.
    return provideProductDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideProductDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideProductDatabaseFactory(moduleProvider);
  }

  /**
   * Static entry usable without a factory instance; a null result becomes a NullPointerException.
   */
  public static ProductDatabase provideProductDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        DaggerDataBaseModule.provideProductDatabase(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
