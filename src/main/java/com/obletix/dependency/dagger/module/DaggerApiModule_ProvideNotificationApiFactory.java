/*
 * Supplies NotificationApi objects. get() pulls an ApiModule from the provider and hands it to the
 * static provideNotificationApi, which delegates to DaggerApiModule and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.NotificationApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideNotificationApiFactory implements Factory<NotificationApi> {
  /**
   * Read once per get(). The factory stores no ApiModule or NotificationApi itself, so whether
   * callers share instances depends on this provider.
   */
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideNotificationApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public NotificationApi get() {
    return provideNotificationApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideNotificationApiFactory create(
      Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideNotificationApiFactory(moduleProvider);
  }

  public static NotificationApi provideNotificationApi(ApiModule module) {
    // Throws NullPointerException with the message below when the module method returns null.
    return Preconditions.checkNotNull(
        DaggerApiModule.provideNotificationApi(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
