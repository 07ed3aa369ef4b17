/*
 * Implements the usage-stats permission as always off, with availability and grant reported false
 * and request doing nothing.
 */
package com.obletix.permission.peko;

import com.obletix.permission.AppUsageStatsPermission;

public final class DisabledAppUsageStatsPermission implements AppUsageStatsPermission {

    /**
     * Both flags start false and no method of this class changes them, so isAvailable and
     * isGranted always return false.
     */
    private boolean isAvailable = false;
    private boolean isGranted = false;

    @Override
    public boolean isAvailable() {
        return isAvailable;
    }

    @Override
    public boolean isGranted() {
        return isGranted;
    }

    @Override
    public void request() {
        // nothing to do
    }
}
