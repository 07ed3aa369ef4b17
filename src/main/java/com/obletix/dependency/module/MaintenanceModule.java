/*
 * Exposes the Maintenance object through a single no-argument getter.
 */
package com.obletix.dependency.module;

import com.obletix.maintenance.Maintenance;

public interface MaintenanceModule {
    Maintenance getMaintenance();
}
