/*
 * Wraps six injected maintenance tasks into one Maintenance. The provider returns an anonymous
 * MaintenanceModule whose getMaintenance combines the tasks in a DelegateMaintenance.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.MaintenanceModule
import com.obletix.maintenance.Maintenance
import com.obletix.maintenance.delegate.DelegateMaintenance
import com.obletix.maintenance.delegate.task.RefreshCognitoTokenTask
import com.obletix.maintenance.delegate.task.RefreshFeatureConfigTask
import com.obletix.maintenance.delegate.task.RefreshNotificationTokenTask
import com.obletix.maintenance.delegate.task.RefreshProfileTask
import com.obletix.maintenance.delegate.task.RetrySubmissionSyncTask
import com.obletix.maintenance.delegate.task.SyncAppUsageStatsTask
import dagger.Module
import dagger.Provides

@Module
object DaggerMaintenanceProviderModule {
    /**
     * The startup tasks, run by DelegateMaintenance in this order.
     */
    @JvmStatic
    @Provides
    fun provideMaintenanceModule(
        cognito: RefreshCognitoTokenTask,
        feature: RefreshFeatureConfigTask,
        notification: RefreshNotificationTokenTask,
        profile: RefreshProfileTask,
        sync: RetrySubmissionSyncTask,
        usage: SyncAppUsageStatsTask
    ): MaintenanceModule = object : MaintenanceModule {
        // Each call builds a new DelegateMaintenance over the same six task objects. setOf keeps
        // insertion order, cognito first and usage last, and drops duplicates, so two tasks that
        // are equal to each other would leave five.
        override fun getMaintenance(): Maintenance = DelegateMaintenance(
            delegates = setOf(cognito, feature, notification, profile, sync, usage)
        )
    }
}
