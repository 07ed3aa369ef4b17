/*
 * Holds one survey question's state within a submission: its answer, error, image and status
 * flags, serializable with kotlinx.serialization. Instances sort by the question's order, and a
 * question whose response type is NONE counts as an instruction.
 */
package com.obletix.survey

import com.obletix.media.MediaImage
import com.obletix.submission.SubmissionAnswer
import kotlinx.serialization.Serializable

@Serializable
data class SurveyTransaction(
    val submission: Long,
    val question: SurveyQuestion,
    val answer: SubmissionAnswer? = null,
    val error: String? = null,
    val image: MediaImage? = null,
    val isActive: Boolean = false,
    val isEditable: Boolean = true,
    val isRendered: Boolean = false,
    val isComplete: Boolean = false,
    val isUploaded: Boolean = false,
    val isInEditMode: Boolean = false
) : Comparable<SurveyTransaction> {

    /**
     * Only question.order is compared, so two transactions with the same order compare as 0 even
     * when their answers or flags differ.
     */
    override fun compareTo(other: SurveyTransaction): Int = question.order.compareTo(other.question.order)

    val isInstruction: Boolean
        get() = when (question.response.type) {
            // Only the NONE response type marks an instruction; every other type is false.
            ResponseType.NONE -> true
            else -> false
        }
}
