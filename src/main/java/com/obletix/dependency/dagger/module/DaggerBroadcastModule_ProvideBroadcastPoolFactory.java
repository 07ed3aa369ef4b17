/*
 * Supplies BroadcastPool objects. get() takes a BroadcastModule from the held provider and passes
 * it to provideBroadcastPool, which delegates to DaggerBroadcastModule and refuses a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.broadcast.BroadcastPool;
import com.obletix.dependency.module.BroadcastModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBroadcastModule_ProvideBroadcastPoolFactory implements Factory<BroadcastPool> {
  private final Provider<BroadcastModule> moduleProvider;

  public DaggerBroadcastModule_ProvideBroadcastPoolFactory(
      Provider<BroadcastModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public BroadcastPool get() {
    // The provider is queried on every call, and no BroadcastPool is kept here, so sharing depends
    // on that provider.
    return provideBroadcastPool(moduleProvider.get());
  }

  public static DaggerBroadcastModule_ProvideBroadcastPoolFactory create(
      Provider<BroadcastModule> moduleProvider) {
    return new DaggerBroadcastModule_ProvideBroadcastPoolFactory(moduleProvider);
  }

  public static BroadcastPool provideBroadcastPool(BroadcastModule module) {
    // Null from DaggerBroadcastModule makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        DaggerBroadcastModule.provideBroadcastPool(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
