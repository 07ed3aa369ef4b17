/*
 * Serializable answer to one question of a submission, carrying its own sync status, with helpers
 * to reset that status, test for emptiness and pick which media to show.
 */
package com.obletix.submission

import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.sync.SubmissionSyncEntity
import com.obletix.sync.SyncState
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class SubmissionAnswer(
    override val submission: Long,
    override val question: Long,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val format: String? = null,
    val value: String? = null,
    val values: List<String>? = null,
    val image: String? = null,
    val imageUrl: String? = null,
    val video: String? = null,
    val videoUrl: String? = null,
    override val syncState: SyncState = SyncState.New,
    override val syncTimestamp: Long = -1,
    override val syncRetryCount: Int = 0,
    override val syncProgress: Float = 0f
) : SubmissionSyncEntity {
    /**
     * Returns a copy with the constructor's sync defaults, so the answer is synced again as new
     * while its content is kept.
     */
    override fun resetSync(): SubmissionAnswer = copy(
        syncState = SyncState.New,
        syncTimestamp = -1,
        syncRetryCount = 0,
        syncProgress = 0f
    )

    /**
     * Blank text counts as empty, but media fields count only when null, so an empty image string
     * makes this false.
     */
    fun isEmpty(): Boolean = value.isNullOrBlank() && values.isNullOrEmpty()
            && image == null && imageUrl == null
            && video == null && videoUrl == null

    /**
     * A non-empty image wins over imageUrl; videos follow the same rule below.
     */
    fun getDisplayImage(): String? = if (!image.isNullOrEmpty()) {
        image
    } else if (!imageUrl.isNullOrEmpty()) {
        imageUrl
    } else null

    fun getDisplayVideo(): String? = if (!video.isNullOrEmpty()) {
        video
    } else if (!videoUrl.isNullOrEmpty()) {
        videoUrl
    } else null
}
