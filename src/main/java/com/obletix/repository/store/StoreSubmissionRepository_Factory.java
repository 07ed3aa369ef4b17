/*
 * A Dagger factory that builds a StoreSubmissionRepository from four dependencies: a
 * SubmissionApi, a SubmissionDatabase, a LocationService and a LogService. Each provider is kept
 * unresolved until get runs. The static create method forwards the same four providers, in the
 * same order, to the constructor.
 */
package com.obletix.repository.store;

import com.obletix.api.feature.SubmissionApi;
import com.obletix.database.SubmissionDatabase;
import com.obletix.location.LocationService;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreSubmissionRepository_Factory implements Factory<StoreSubmissionRepository> {
  private final Provider<SubmissionApi> apiProvider;

  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LocationService> locationProvider;

  private final Provider<LogService> logProvider;

  /**
   * The parameter order is api, database, location, log, and both create and get rely on that
   * order.
   */
  public StoreSubmissionRepository_Factory(Provider<SubmissionApi> apiProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LocationService> locationProvider,
      Provider<LogService> logProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.locationProvider = locationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public StoreSubmissionRepository get() {
    // All four providers are queried on every call, in declared order, so each get returns a new
    // repository wired to the instances the providers currently supply.
    return new StoreSubmissionRepository(apiProvider.get(), databaseProvider.get(), locationProvider.get(), logProvider.get());
  }

  public static StoreSubmissionRepository_Factory create(Provider<SubmissionApi> apiProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LocationService> locationProvider,
      Provider<LogService> logProvider) {
    return new StoreSubmissionRepository_Factory(apiProvider, databaseProvider, locationProvider, logProvider);
  }
}
