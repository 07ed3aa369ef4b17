/*
 * Exposes the Maintenance object through one accessor on the implementing component.
 */
package com.obletix.dependency.component;

import com.obletix.maintenance.Maintenance;

public interface MaintenanceComponent {

    Maintenance getMaintenance();
}
