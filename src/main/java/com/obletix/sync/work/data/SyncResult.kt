/*
 * The two outcomes a sync task returns: finished, or retry later.
 */
package com.obletix.sync.work.data

sealed class SyncResult {
    object Completed : SyncResult()
    object Retry : SyncResult()
}
