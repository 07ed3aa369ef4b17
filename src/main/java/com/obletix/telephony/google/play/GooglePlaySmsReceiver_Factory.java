/*
 * Dagger factory that builds a GooglePlaySmsReceiver from three providers, for the Application,
 * the log service and the phone preferences. The providers are stored at construction and are
 * resolved only inside get, so the dependencies are looked up lazily at the moment a receiver is
 * requested. The static create method wraps the same three providers for use by the component
 * wiring.
 */
package com.obletix.telephony.google.play;

import android.app.Application;

import com.obletix.log.LogService;
import com.obletix.preferences.feature.PhonePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GooglePlaySmsReceiver_Factory implements Factory<GooglePlaySmsReceiver> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogService> logProvider;

  private final Provider<PhonePreferences> preferencesProvider;

  public GooglePlaySmsReceiver_Factory(Provider<Application> applicationProvider,
      Provider<LogService> logProvider, Provider<PhonePreferences> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GooglePlaySmsReceiver get() {
    return new GooglePlaySmsReceiver(applicationProvider.get(), logProvider.get(), preferencesProvider.get());
  }

  // Does the same as the constructor; the component calls it when wiring the dependency graph.
  public static GooglePlaySmsReceiver_Factory create(Provider<Application> applicationProvider,
      Provider<LogService> logProvider, Provider<PhonePreferences> preferencesProvider) {
    return new GooglePlaySmsReceiver_Factory(applicationProvider, logProvider, preferencesProvider);
  }
}
