/*
 * Dagger factory that builds AndroidSurveyTranslations from an Android Resources provider. The
 * provider is stored and resolved only inside get, and each call creates a new translations
 * object.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidSurveyTranslations_Factory implements Factory<AndroidSurveyTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidSurveyTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidSurveyTranslations get() {
    return new AndroidSurveyTranslations(resourcesProvider.get());
  }

  public static AndroidSurveyTranslations_Factory create(Provider<Resources> resourcesProvider) {
    return new AndroidSurveyTranslations_Factory(resourcesProvider);
  }
}
