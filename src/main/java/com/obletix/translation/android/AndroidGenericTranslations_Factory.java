/*
 * Dagger factory that builds AndroidGenericTranslations from an Android Resources provider. The
 * provider is resolved only inside get, which constructs a new translations object on each call.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidGenericTranslations_Factory implements Factory<AndroidGenericTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidGenericTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidGenericTranslations get() {
    return new AndroidGenericTranslations(resourcesProvider.get());
  }

  public static AndroidGenericTranslations_Factory create(
      Provider<Resources> resourcesProvider) {
    return new AndroidGenericTranslations_Factory(resourcesProvider);
  }
}
