/*
 * Dagger factory that builds AndroidNotificationTranslations from an Android Resources provider.
 * The provider is kept until get is called, and each call creates a new translations object backed
 * by the Resources it returns.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidNotificationTranslations_Factory implements Factory<AndroidNotificationTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidNotificationTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidNotificationTranslations get() {
    return new AndroidNotificationTranslations(resourcesProvider.get());
  }

  public static AndroidNotificationTranslations_Factory create(
      Provider<Resources> resourcesProvider) {
    return new AndroidNotificationTranslations_Factory(resourcesProvider);
  }
}
