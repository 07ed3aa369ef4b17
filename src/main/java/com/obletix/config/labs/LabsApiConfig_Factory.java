/*
 * Dagger factory for LabsApiConfig: each get() builds a new instance from the provider's current
 * Context, so the resource strings are read again on every call.
 */
package com.obletix.config.labs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabsApiConfig_Factory implements Factory<LabsApiConfig> {
  private final Provider<Context> contextProvider;

  public LabsApiConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LabsApiConfig get() {
    return new LabsApiConfig(contextProvider.get());
  }

  public static LabsApiConfig_Factory create(Provider<Context> contextProvider) {
    return new LabsApiConfig_Factory(contextProvider);
  }
}
