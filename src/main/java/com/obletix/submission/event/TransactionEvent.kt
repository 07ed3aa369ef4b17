/*
 * Defines a closed set of screen events, each carrying only what its handler needs: a question id,
 * an answer, a URL or media details. Because the class is sealed, a when over it can cover every
 * case without an else branch.
 */
package com.obletix.submission.event

import com.obletix.navigation.MediaScreenConfig
import com.obletix.submission.SubmissionAnswer

sealed class TransactionEvent {
    object GoBackToFeed : TransactionEvent()
    data class OnUpdate(val answer: SubmissionAnswer) : TransactionEvent()
    data class OnDisplayInput(val id: Long) : TransactionEvent()
    data class OnEdit(val id: Long) : TransactionEvent()
    data class OnRender(val id: Long) : TransactionEvent()
    data class OnGetBarcode(val id: Long) : TransactionEvent()
    /**
     * Media requests combine what to fetch with where to fetch it from.
     */
    data class OnGetMedia(val id: Long, val type: MediaType, val config: MediaScreenConfig, val source: MediaSource) : TransactionEvent()
    data class OnDisplayMedia(val url: String, val type: MediaType) : TransactionEvent()
    data class OnOpenUrl(val url: String) : TransactionEvent()

    enum class MediaType {
        IMAGE, VIDEO, CHART
    }

    enum class MediaSource {
        CAMERA, LIBRARY
    }
}
