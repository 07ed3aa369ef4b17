/*
 * A serializable submission record that pairs its status, message, answers and media with the sync
 * state, timestamp, retry count and progress required by SyncEntity.
 */
package com.obletix.submission

import com.obletix.sync.SyncEntity
import com.obletix.sync.SyncState
import kotlinx.serialization.Serializable

@Serializable
data class Submission(
    val id: Long,
    val status: SubmissionStatus,
    val message: String? = null,
    val answers: List<SubmissionAnswer> = emptyList(),
    val media: List<SubmissionMedia> = emptyList(),
    override val syncState: SyncState = SyncState.New,
    override val syncTimestamp: Long = -1L,
    override val syncRetryCount: Int = 0,
    override val syncProgress: Float = 0f
) : SyncEntity {

    /**
     * Returns a new copy whose content is unchanged and whose four sync fields go back to their
     * constructor defaults, leaving the original untouched.
     */
    fun resetSync() = copy(
        syncState = SyncState.New,
        syncTimestamp = -1L,
        syncRetryCount = 0,
        syncProgress = 0f
    )
}
