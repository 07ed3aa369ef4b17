/*
 * Dagger factory for LabsUpdateConfig. create() only stores the Context provider; every get() asks
 * that provider for a Context and builds a fresh config from it.
 */
package com.obletix.config.labs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabsUpdateConfig_Factory implements Factory<LabsUpdateConfig> {
  private final Provider<Context> contextProvider;

  public LabsUpdateConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LabsUpdateConfig get() {
    return new LabsUpdateConfig(contextProvider.get());
  }

  public static LabsUpdateConfig_Factory create(Provider<Context> contextProvider) {
    return new LabsUpdateConfig_Factory(contextProvider);
  }
}
