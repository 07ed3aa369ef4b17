/*
 * Builds ZendeskSupportHub instances for Dagger from four providers: application config, an
 * Android Context, registration preferences and user preferences. The factory only stores the
 * providers, and nothing is resolved until get() is called. Each get() pulls one value from every
 * provider and constructs a new hub.
 */
package com.obletix.support.zendesk;

import android.content.Context;

import com.obletix.config.ApplicationConfig;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskSupportHub_Factory implements Factory<ZendeskSupportHub> {
  private final Provider<ApplicationConfig> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RegistrationPreferences> registrationProvider;

  private final Provider<UserPreferences> userProvider;

  public ZendeskSupportHub_Factory(Provider<ApplicationConfig> applicationProvider,
      Provider<Context> contextProvider, Provider<RegistrationPreferences> registrationProvider,
      Provider<UserPreferences> userProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.registrationProvider = registrationProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ZendeskSupportHub get() {
    // Arguments are passed by position, so their order must stay in step with the
    // ZendeskSupportHub constructor. Whether two hubs share these four dependencies depends on how
    // each provider is bound.
    return new ZendeskSupportHub(applicationProvider.get(), contextProvider.get(), registrationProvider.get(), userProvider.get());
  }

  public static ZendeskSupportHub_Factory create(
      javax.inject.Provider<ApplicationConfig> applicationProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RegistrationPreferences> registrationProvider,
      javax.inject.Provider<UserPreferences> userProvider) {
    return new ZendeskSupportHub_Factory(applicationProvider, contextProvider, registrationProvider, userProvider);
  }
}
