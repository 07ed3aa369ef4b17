/*
 * Supplies MediaStorage by resolving a StorageModule from the held provider and passing it to
 * DaggerStorageModule.provideMediaStorage, which may not return null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.StorageModule;
import com.obletix.storage.MediaStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStorageModule_ProvideMediaStorageFactory implements Factory<MediaStorage> {
  private final Provider<StorageModule> moduleProvider;

  public DaggerStorageModule_ProvideMediaStorageFactory(Provider<StorageModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MediaStorage get() {
    // Each call asks the provider again, so how many MediaStorage objects exist depends on the
    // provider's scoping, not on this class.
    return provideMediaStorage(moduleProvider.get());
  }

  public static DaggerStorageModule_ProvideMediaStorageFactory create(
      Provider<StorageModule> moduleProvider) {
    return new DaggerStorageModule_ProvideMediaStorageFactory(moduleProvider);
  }

  public static MediaStorage provideMediaStorage(StorageModule instance) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(DaggerStorageModule.provideMediaStorage(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
