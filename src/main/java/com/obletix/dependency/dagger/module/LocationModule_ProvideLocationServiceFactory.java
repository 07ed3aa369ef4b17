/*
 * Supplies a LocationService by resolving three implementations, Android, Google Play and profile,
 * and passing them to LocationModule.provideLocationService, whose single LocationService result
 * is what this factory hands out. A null result is rejected with an exception.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.location.LocationService;
import com.obletix.location.android.AndroidLocationService;
import com.obletix.location.google.play.GooglePlayLocationService;
import com.obletix.location.profile.ProfileLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Declared as a Factory of the LocationService interface, so the concrete classes appear here only
 * as inputs to the module method.
 */
public final class LocationModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final Provider<AndroidLocationService> androidProvider;

  private final Provider<GooglePlayLocationService> googleProvider;

  private final Provider<ProfileLocationService> profileProvider;

  public LocationModule_ProvideLocationServiceFactory(
      Provider<AndroidLocationService> androidProvider,
      Provider<GooglePlayLocationService> googleProvider,
      Provider<ProfileLocationService> profileProvider) {
    this.androidProvider = androidProvider;
    this.googleProvider = googleProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public LocationService get() {
    // All three providers are called on every get(), in argument order android, google, profile,
    // before the module method runs. Each implementation is obtained even if the module uses only
    // one, and a failure in an earlier provider prevents the later ones from being called.
    return provideLocationService(androidProvider.get(), googleProvider.get(), profileProvider.get());
  }

  public static LocationModule_ProvideLocationServiceFactory create(
      Provider<AndroidLocationService> androidProvider,
      Provider<GooglePlayLocationService> googleProvider,
      Provider<ProfileLocationService> profileProvider) {
    return new LocationModule_ProvideLocationServiceFactory(androidProvider, googleProvider, profileProvider);
  }

  public static LocationService provideLocationService(AndroidLocationService android,
      GooglePlayLocationService google, ProfileLocationService profile) {
    return Preconditions.checkNotNull(LocationModule.provideLocationService(android, google, profile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
