/*
 * Creates a StorageModule, the type the media storage factory takes, from the Application resolved
 * through a provider, by calling DaggerStorageProviderModule.provideStorageModule and rejecting
 * null.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.StorageModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStorageProviderModule_ProvideStorageModuleFactory implements Factory<StorageModule> {
  private final Provider<Application> applicationProvider;

  public DaggerStorageProviderModule_ProvideStorageModuleFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StorageModule get() {
    // The Application is fetched from the provider on every call.
    return provideStorageModule(applicationProvider.get());
  }

  /**
   * Same as the constructor; the Application is not looked up until get().
   */
  public static DaggerStorageProviderModule_ProvideStorageModuleFactory create(
      Provider<Application> applicationProvider) {
    return new DaggerStorageProviderModule_ProvideStorageModuleFactory(applicationProvider);
  }

  public static StorageModule provideStorageModule(Application application) {
    // A null module raises NullPointerException with this message.
    return Preconditions.checkNotNull(DaggerStorageProviderModule.provideStorageModule(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
