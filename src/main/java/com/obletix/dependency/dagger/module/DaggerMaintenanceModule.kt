/*
 * Exposes the bound MaintenanceModule's Maintenance, which DaggerMaintenanceProviderModule
 * assembles from six injected tasks.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.MaintenanceModule
import com.obletix.maintenance.Maintenance
import dagger.Module
import dagger.Provides

@Module
object DaggerMaintenanceModule {
    @JvmStatic
    @Provides
    fun provideMaintenance(module: MaintenanceModule): Maintenance = module.maintenance
}
