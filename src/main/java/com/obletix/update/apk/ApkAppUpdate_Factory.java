/*
 * Lets Dagger build ApkAppUpdate from three providers. The factory keeps the providers, and each
 * get call asks each one for a value and passes the values to a new ApkAppUpdate.
 */
package com.obletix.update.apk;

import android.app.DownloadManager;
import com.obletix.config.UpdateConfig;
import com.obletix.permission.PermissionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApkAppUpdate_Factory implements Factory<ApkAppUpdate> {
  private final Provider<DownloadManager> downloadProvider;

  private final Provider<UpdateConfig> configProvider;

  private final Provider<PermissionManager> permissionProvider;

  public ApkAppUpdate_Factory(Provider<DownloadManager> downloadProvider,
      Provider<UpdateConfig> configProvider, Provider<PermissionManager> permissionProvider) {
    this.downloadProvider = downloadProvider;
    this.configProvider = configProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public ApkAppUpdate get() {
    // Nothing is cached here: each call yields a new instance.
    return new ApkAppUpdate(downloadProvider.get(), configProvider.get(), permissionProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static ApkAppUpdate_Factory create(Provider<DownloadManager> downloadProvider,
      Provider<UpdateConfig> configProvider, Provider<PermissionManager> permissionProvider) {
    return new ApkAppUpdate_Factory(downloadProvider, configProvider, permissionProvider);
  }
}
