/*
 * Supplies a RemoteStorage by resolving a RemoteStorageModule from the stored provider on each
 * get() and passing it to DaggerRemoteStorageModule.provideRemoteStorage, whose result must not be
 * null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.RemoteStorageModule;
import com.obletix.remote.RemoteStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRemoteStorageModule_ProvideRemoteStorageFactory implements Factory<RemoteStorage> {
  private final Provider<RemoteStorageModule> moduleProvider;

  public DaggerRemoteStorageModule_ProvideRemoteStorageFactory(
      Provider<RemoteStorageModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RemoteStorage get() {
    return provideRemoteStorage(moduleProvider.get());
  }

  /**
   * Stores the provider only; the module is not requested until get() runs.
   */
  public static DaggerRemoteStorageModule_ProvideRemoteStorageFactory create(
      Provider<RemoteStorageModule> moduleProvider) {
    return new DaggerRemoteStorageModule_ProvideRemoteStorageFactory(moduleProvider);
  }

  public static RemoteStorage provideRemoteStorage(RemoteStorageModule instance) {
    // A null result raises NullPointerException with this message rather than reaching
    // RemoteStorage consumers.
    return Preconditions.checkNotNull(DaggerRemoteStorageModule.provideRemoteStorage(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
