/*
 * Dagger factory that builds AndroidReferralTranslations, the Android resource-backed texts for
 * referrals, from a Resources provider. The provider is resolved only when get is called, and each
 * call yields a new instance.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidReferralTranslations_Factory implements Factory<AndroidReferralTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidReferralTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidReferralTranslations get() {
    return new AndroidReferralTranslations(resourcesProvider.get());
  }

  public static AndroidReferralTranslations_Factory create(
      Provider<Resources> resourcesProvider) {
    return new AndroidReferralTranslations_Factory(resourcesProvider);
  }
}
