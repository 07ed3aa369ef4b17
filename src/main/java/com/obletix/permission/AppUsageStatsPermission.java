/*
 * Declares an availability check, a grant check and a request call for an app usage-stats
 * permission.
 */
package com.obletix.permission;

public interface AppUsageStatsPermission {

    boolean isAvailable();

    boolean isGranted();

    void request();
}
