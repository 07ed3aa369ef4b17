package com.obletix.sync

interface SyncEntity {
    val syncState: SyncState

    /**
     * Only Completed counts as synced; New, Progress and Failed all return false.
     */
    fun isSynced(): Boolean = syncState == SyncState.Completed
}
