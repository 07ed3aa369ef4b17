/*
 * Dagger factory that assembles a DelegateApiTokenManager from six providers: the auth API, the
 * auth token service, the API configuration, logging, general preferences and token preferences.
 * The constructor only stores the providers, and get resolves every one of them and passes the
 * results straight to the manager's constructor. The static create method wraps the same
 * providers, in the same order, when the component is wired.
 */
package com.obletix.token.delegate;

import com.obletix.api.feature.AuthApi;
import com.obletix.auth.AuthTokenService;
import com.obletix.config.ApiConfig;
import com.obletix.log.LogService;
import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ApiTokenPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DelegateApiTokenManager_Factory implements Factory<DelegateApiTokenManager> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<AuthTokenService> authProvider;

  private final Provider<ApiConfig> configProvider;

  private final Provider<LogService> logProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ApiTokenPreferences> tokenProvider;

  // Parameter order matters: get passes the resolved values positionally, so this order must match
  // the DelegateApiTokenManager constructor. Both Preferences and ApiTokenPreferences are
  // injected, so swapping those two providers would wire the wrong store.
  public DelegateApiTokenManager_Factory(Provider<AuthApi> apiProvider,
      Provider<AuthTokenService> authProvider, Provider<ApiConfig> configProvider,
      Provider<LogService> logProvider, Provider<Preferences> preferencesProvider,
      Provider<ApiTokenPreferences> tokenProvider) {
    this.apiProvider = apiProvider;
    this.authProvider = authProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public DelegateApiTokenManager get() {
    // A new manager is built on every call, so each caller receives its own instance unless a
    // scope is applied around this factory.
    return new DelegateApiTokenManager(apiProvider.get(), authProvider.get(), configProvider.get(), logProvider.get(), preferencesProvider.get(), tokenProvider.get());
  }

  // Takes the providers in the same order as the constructor.
  public static DelegateApiTokenManager_Factory create(Provider<AuthApi> apiProvider,
      Provider<AuthTokenService> authProvider, Provider<ApiConfig> configProvider,
      Provider<LogService> logProvider, Provider<Preferences> preferencesProvider,
      Provider<ApiTokenPreferences> tokenProvider) {
    return new DelegateApiTokenManager_Factory(apiProvider, authProvider, configProvider, logProvider, preferencesProvider, tokenProvider);
  }
}
