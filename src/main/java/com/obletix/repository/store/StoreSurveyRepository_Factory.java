/*
 * A Dagger factory that builds a StoreSurveyRepository from a SurveyApi, a SurveyDatabase and a
 * LocationService. The providers are stored as given and resolved only when get runs. The static
 * create method is a direct shortcut to the constructor with the same three arguments.
 */
package com.obletix.repository.store;

import com.obletix.api.feature.SurveyApi;
import com.obletix.database.SurveyDatabase;
import com.obletix.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreSurveyRepository_Factory implements Factory<StoreSurveyRepository> {
  private final Provider<SurveyApi> apiProvider;

  private final Provider<SurveyDatabase> databaseProvider;

  private final Provider<LocationService> locationProvider;

  public StoreSurveyRepository_Factory(Provider<SurveyApi> apiProvider,
      Provider<SurveyDatabase> databaseProvider, Provider<LocationService> locationProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public StoreSurveyRepository get() {
    // The three providers are queried on each call, in api, database, location order, so every get
    // builds a separate repository instance.
    return new StoreSurveyRepository(apiProvider.get(), databaseProvider.get(), locationProvider.get());
  }

  public static StoreSurveyRepository_Factory create(Provider<SurveyApi> apiProvider,
      Provider<SurveyDatabase> databaseProvider, Provider<LocationService> locationProvider) {
    return new StoreSurveyRepository_Factory(apiProvider, databaseProvider, locationProvider);
  }
}
