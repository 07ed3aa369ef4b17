/*
 * Exposes three sync services, SyncService, SubmissionSyncService and AppUsageSyncService, through
 * argument-free accessors on one interface.
 */
package com.obletix.dependency.component;

import com.obletix.sync.AppUsageSyncService;
import com.obletix.sync.SubmissionSyncService;
import com.obletix.sync.SyncService;

public interface SyncComponent {

    SyncService getSyncService();

    SubmissionSyncService getSubmissionSyncService();

    AppUsageSyncService getAppUsageSyncService();
}
