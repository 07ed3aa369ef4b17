/*
 * Builds ProfileLocationService instances for Dagger from a single UserPreferences provider kept
 * from construction.
 */
package com.obletix.location.profile;

import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLocationService_Factory implements Factory<ProfileLocationService> {
  private final Provider<UserPreferences> preferencesProvider;

  public ProfileLocationService_Factory(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ProfileLocationService get() {
    // A new service is made on every call. The preferences value is fetched now, so its sharing
    // between services depends on the provider's scope.
    return new ProfileLocationService(preferencesProvider.get());
  }

  public static ProfileLocationService_Factory create(
      Provider<UserPreferences> preferencesProvider) {
    return new ProfileLocationService_Factory(preferencesProvider);
  }
}
