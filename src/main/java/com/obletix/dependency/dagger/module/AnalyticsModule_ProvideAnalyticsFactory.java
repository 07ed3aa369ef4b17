/*
 * Dagger Factory that builds the app's Analytics from a FacebookAnalytics and a MixpanelAnalytics.
 * get() fetches both from their providers and passes them to the static
 * AnalyticsModule.provideAnalytics, whose result is null-checked before being returned.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.analytics.Analytics;
import com.obletix.analytics.facebook.FacebookAnalytics;
import com.obletix.analytics.mixpanel.MixpanelAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  // No module instance is stored because the module method is static; only the two input providers
  // are kept.
  private final Provider<FacebookAnalytics> facebookProvider;

  private final Provider<MixpanelAnalytics> mixpanelProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(Provider<FacebookAnalytics> facebookProvider,
      Provider<MixpanelAnalytics> mixpanelProvider) {
    this.facebookProvider = facebookProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public Analytics get() {
    // Java evaluates arguments left to right, so the Facebook provider is called before the
    // Mixpanel one, and both are fetched on every get().
    return provideAnalytics(facebookProvider.get(), mixpanelProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(
      Provider<FacebookAnalytics> facebookProvider,
      Provider<MixpanelAnalytics> mixpanelProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(facebookProvider, mixpanelProvider);
  }

  public static Analytics provideAnalytics(FacebookAnalytics facebook, MixpanelAnalytics mixpanel) {
    // A null from the module method throws a NullPointerException with this message rather than
    // reaching callers.
    return Preconditions.checkNotNull(AnalyticsModule.provideAnalytics(facebook, mixpanel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
