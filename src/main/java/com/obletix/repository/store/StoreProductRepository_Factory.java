/*
 * A Dagger factory that builds a StoreProductRepository from a ProductApi and a ProductDatabase.
 * The providers are stored unresolved and queried only inside get. The static create method wraps
 * the constructor so that callers can pass the two providers directly.
 */
package com.obletix.repository.store;

import com.obletix.api.feature.ProductApi;
import com.obletix.database.ProductDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreProductRepository_Factory implements Factory<StoreProductRepository> {
  private final Provider<ProductApi> apiProvider;

  private final Provider<ProductDatabase> databaseProvider;

  public StoreProductRepository_Factory(Provider<ProductApi> apiProvider,
      Provider<ProductDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoreProductRepository get() {
    // The api is passed first and the database second, matching the repository constructor's
    // order, and each call builds a new repository.
    return new StoreProductRepository(apiProvider.get(), databaseProvider.get());
  }

  public static StoreProductRepository_Factory create(Provider<ProductApi> apiProvider,
      Provider<ProductDatabase> databaseProvider) {
    return new StoreProductRepository_Factory(apiProvider, databaseProvider);
  }
}
