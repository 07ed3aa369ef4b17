/*
 * Shared sync status fields; a record is synced only when Completed.
 */
package com.obletix.sync

interface SyncEntity {
    val syncState: SyncState
    val syncTimestamp: Long
    val syncRetryCount: Int
    val syncProgress: Float

    val isSynced: Boolean get() = syncState == SyncState.Completed
}
