package com.obletix.sync

/**
 * A synced row of one submission's question: an answer or a media file.
 */
interface SubmissionSyncEntity : SyncEntity {
    val submission: Long
    val question: Long

    fun resetSync(): SubmissionSyncEntity
}
