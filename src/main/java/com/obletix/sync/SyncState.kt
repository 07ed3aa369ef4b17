/*
 * Serializable sync states; only Failed carries data, a reason defaulting to UNKNOWN.
 */
package com.obletix.sync

import kotlinx.serialization.Serializable

@Serializable
sealed class SyncState {
    @Serializable
    object New: SyncState()

    @Serializable
    object Progress: SyncState()

    @Serializable
    object Completed: SyncState()

    @Serializable
    data class Failed(val error: FailReason = FailReason.UNKNOWN): SyncState()
}
