package com.obletix;

import com.obletix.analytics.Analytics;
import com.obletix.log.LogService;
import com.obletix.navigation.DynamicLinkParser;
import com.obletix.navigation.Navigator;
import com.obletix.ui.ActivityConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's injected fields from providers, so those fields must stay non-private and
 * assignable.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<DynamicLinkParser> linksProvider;

  private final Provider<ActivityConfiguration> configurationProvider;

  private final Provider<LogService> logProvider;

  private final Provider<Analytics> analyticsProvider;

  public MainActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<DynamicLinkParser> linksProvider,
      Provider<ActivityConfiguration> configurationProvider, Provider<LogService> logProvider,
      Provider<Analytics> analyticsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.linksProvider = linksProvider;
    this.configurationProvider = configurationProvider;
    this.logProvider = logProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every injection calls get on each provider, so whether instances are shared depends on the
   * component's scoping. No field here reads another, so the order of these calls has no effect.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectLinks(instance, linksProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectLog(instance, logProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The static setters let a component assign one field without building this injector; each does
   * a plain field write.
   */
  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectConfiguration(MainActivity instance,
      ActivityConfiguration configuration) {
    instance.configuration = configuration;
  }

  public static void injectLinks(MainActivity instance, DynamicLinkParser links) {
    instance.links = links;
  }

  public static void injectLog(MainActivity instance, LogService log) {
    instance.log = log;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
