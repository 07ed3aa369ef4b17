/*
 * Supplies a MaintenanceModule through Dagger's Factory interface, built from six maintenance task
 * types. The constructor or create stores one Provider per task type. Each get() call resolves all
 * six and passes them to the static provideMaintenanceModule. That method delegates to
 * DaggerMaintenanceProviderModule.provideMaintenanceModule and rejects a null result, so code that
 * already holds concrete tasks can call it directly and skip the providers.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.MaintenanceModule;
import com.obletix.maintenance.delegate.task.RefreshCognitoTokenTask;
import com.obletix.maintenance.delegate.task.RefreshFeatureConfigTask;
import com.obletix.maintenance.delegate.task.RefreshNotificationTokenTask;
import com.obletix.maintenance.delegate.task.RefreshProfileTask;
import com.obletix.maintenance.delegate.task.RetrySubmissionSyncTask;
import com.obletix.maintenance.delegate.task.SyncAppUsageStatsTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory implements Factory<MaintenanceModule> {
  private final Provider<RefreshCognitoTokenTask> cognitoProvider;

  private final Provider<RefreshFeatureConfigTask> featureProvider;

  private final Provider<RefreshNotificationTokenTask> notificationProvider;

  private final Provider<RefreshProfileTask> profileProvider;

  private final Provider<RetrySubmissionSyncTask> syncProvider;

  private final Provider<SyncAppUsageStatsTask> usageProvider;

  /**
   * Stores the six providers as given, with no null checks; a null provider only shows up as a
   * NullPointerException once get() dereferences it.
   */
  public DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory(
      Provider<RefreshCognitoTokenTask> cognitoProvider,
      Provider<RefreshFeatureConfigTask> featureProvider,
      Provider<RefreshNotificationTokenTask> notificationProvider,
      Provider<RefreshProfileTask> profileProvider,
      Provider<RetrySubmissionSyncTask> syncProvider,
      Provider<SyncAppUsageStatsTask> usageProvider) {
    this.cognitoProvider = cognitoProvider;
    this.featureProvider = featureProvider;
    this.notificationProvider = notificationProvider;
    this.profileProvider = profileProvider;
    this.syncProvider = syncProvider;
    this.usageProvider = usageProvider;
  }

  @Override
  public MaintenanceModule get() {
    // Java evaluates these arguments left to right, so the cognito task is resolved first and the
    // usage task last. If any provider throws, the later ones are never asked and the module
    // method does not run. Nothing is cached here, so each call repeats the lookups.
    return provideMaintenanceModule(cognitoProvider.get(), featureProvider.get(), notificationProvider.get(), profileProvider.get(), syncProvider.get(), usageProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor; the providers go in the same order as
   * the fields.
   */
  public static DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory create(
      Provider<RefreshCognitoTokenTask> cognitoProvider,
      Provider<RefreshFeatureConfigTask> featureProvider,
      Provider<RefreshNotificationTokenTask> notificationProvider,
      Provider<RefreshProfileTask> profileProvider,
      Provider<RetrySubmissionSyncTask> syncProvider,
      Provider<SyncAppUsageStatsTask> usageProvider) {
    return new DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory(cognitoProvider, featureProvider, notificationProvider, profileProvider, syncProvider, usageProvider);
  }

  public static MaintenanceModule provideMaintenanceModule(RefreshCognitoTokenTask cognito,
      RefreshFeatureConfigTask feature, RefreshNotificationTokenTask notification,
      RefreshProfileTask profile, RetrySubmissionSyncTask sync, SyncAppUsageStatsTask usage) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // method returns null, so get() never hands back a null MaintenanceModule.
    return Preconditions.checkNotNull(DaggerMaintenanceProviderModule.provideMaintenanceModule(cognito, feature, notification, profile, sync, usage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
