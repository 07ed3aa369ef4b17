/*
 * Dagger factory that builds a LibPhoneNumberPhoneNumberManager from an Application provider and a
 * log-service provider. Both providers are held until get is called, so nothing is resolved when
 * the factory is created. Each get call returns a new manager.
 */
package com.obletix.telephony.libphonenumber;

import android.app.Application;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibPhoneNumberPhoneNumberManager_Factory implements Factory<LibPhoneNumberPhoneNumberManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogService> logProvider;

  public LibPhoneNumberPhoneNumberManager_Factory(Provider<Application> applicationProvider,
      Provider<LogService> logProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public LibPhoneNumberPhoneNumberManager get() {
    // Application is passed first and the log service second, matching the constructor.
    return new LibPhoneNumberPhoneNumberManager(applicationProvider.get(), logProvider.get());
  }

  public static LibPhoneNumberPhoneNumberManager_Factory create(
      Provider<Application> applicationProvider, Provider<LogService> logProvider) {
    return new LibPhoneNumberPhoneNumberManager_Factory(applicationProvider, logProvider);
  }
}
