/*
 * Puts the permission manager and usage-stats permission held by a PermissionModule into the
 * Dagger graph, so that module must itself be bound.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.PermissionModule
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.permission.PermissionManager
import dagger.Module
import dagger.Provides

@Module
object DaggerPermissionModule {
    @JvmStatic
    @Provides
    fun providePermissionManager(module: PermissionModule): PermissionManager = module.permissionManager

    @JvmStatic
    @Provides
    fun provideUsageStatsPermission(module: PermissionModule): AppUsageStatsPermission = module.usageStatsPermission
}
