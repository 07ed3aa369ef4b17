/*
 * Builds FirebaseDynamicLinkParser instances for Dagger from three providers: log service,
 * navigation parser and URL parser. The providers are fixed at construction. Each get call pulls
 * one value from each provider and passes them to the parser's constructor in that same order.
 */
package com.obletix.links.firebase;

import com.obletix.log.LogService;
import com.obletix.navigation.NavigationParser;
import com.obletix.url.UrlParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseDynamicLinkParser_Factory implements Factory<FirebaseDynamicLinkParser> {
  private final Provider<LogService> logProvider;

  private final Provider<NavigationParser> navigationProvider;

  private final Provider<UrlParser> urlProvider;

  public FirebaseDynamicLinkParser_Factory(Provider<LogService> logProvider,
      Provider<NavigationParser> navigationProvider, Provider<UrlParser> urlProvider) {
    this.logProvider = logProvider;
    this.navigationProvider = navigationProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public FirebaseDynamicLinkParser get() {
    // A new parser is created on every call. Whether the three dependencies are shared between
    // parsers depends only on how each provider is scoped.
    return new FirebaseDynamicLinkParser(logProvider.get(), navigationProvider.get(), urlProvider.get());
  }

  /**
   * The static entry point wraps the given providers in a new factory and caches nothing.
   */
  public static FirebaseDynamicLinkParser_Factory create(Provider<LogService> logProvider,
      Provider<NavigationParser> navigationProvider, Provider<UrlParser> urlProvider) {
    return new FirebaseDynamicLinkParser_Factory(logProvider, navigationProvider, urlProvider);
  }
}
