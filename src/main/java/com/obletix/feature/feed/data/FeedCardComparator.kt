package com.obletix.feature.feed.data

import com.obletix.feed.FeedCard
import com.obletix.submission.SubmissionStatus
import com.obletix.survey.Survey

/**
 * Comparator for feed card entities, comparison is in order of critically of submission status, dependent on the
 * card type, feed cards are sorted by priority and then creation time
 */
class FeedCardComparator : Comparator<FeedCard> {

    /**
     * Lower priority numbers sort first. Cards with equal priority are ordered by ascending
     * created.
     */
    override fun compare(c0: FeedCard, c1: FeedCard): Int = if (priority(c0) == priority(c1)) {
        c0.created.compareTo(c1.created)
    } else {
        priority(c0).compareTo(priority(c1))
    }

    /**
     * Determine the priority of a [FeedCard] [Entity] based on elements within the [FeedCard] [Entity]
     *
     * @param entity: [FeedCard] [Entity] to get the priority from
     * @return [Int] priority (lower is more important, 1 is top priority)
     */
    private fun priority(entity: FeedCard): Int = when {
        // Branches are checked top-down, so submission status outranks the paid and priority
        // flags. A completed submission on a paid priority survey still gets 1, not 4.
        entity.isCompletedSubmission -> 1
        entity.isResubmitSubmission -> 2
        entity.isInProgressSubmission -> 3
        // Must stay above the two single-flag branches below, which would otherwise claim paid
        // priority surveys first.
        entity.isPaidSurvey && entity.isPriority -> 4
        entity.isPaidSurvey -> 5
        // Non-survey cards can only reach 6 or 7, since the submission and paid checks are always
        // false for them.
        entity.isPriority -> 6
        else -> 7
    }

    /**
     * Boolean indicating that the [FeedCard] [Entity] is a completed submission.
     *
     * @return [Boolean] true if [FeedCard] is a completed submission otherwise false
     */
    private val FeedCard.isCompletedSubmission: Boolean get() = when (this) {
        is FeedCard.SurveyCard -> submission?.status == SubmissionStatus.COMPLETED
        else -> false
    }

    /**
     * Boolean indicating that the [FeedCard] [Entity] is a re-submission submission.
     *
     * @return [Boolean] true if [FeedCard] is a re-submission submission otherwise false
     */
    private val FeedCard.isResubmitSubmission: Boolean get() = when (this) {
        is FeedCard.SurveyCard -> submission?.status == SubmissionStatus.RESUBMIT
        else -> false
    }

    /**
     * Boolean indicating that the [FeedCard] [Entity] is a in-progress submission.
     *
     * @return [Boolean] true if [FeedCard] is a in-progress submission otherwise false
     */
    private val FeedCard.isInProgressSubmission: Boolean get() = when (this) {
        is FeedCard.SurveyCard -> submission?.status == SubmissionStatus.PROGRESS
        else -> false
    }

    /**
     * Boolean indicating that the [FeedCard] [Entity] is a priority entity.
     *
     * @return [Boolean] true if [FeedCard] is a priority entity otherwise false
     */
    private val FeedCard.isPriority: Boolean get() = when (this) {
        is FeedCard.SurveyCard -> survey.config.isPriority
        is FeedCard.PollCard -> poll.isPriority
        is FeedCard.PostCard -> post.isPriorityPost
        else -> false
    }

    /**
     * Boolean indicating that the [FeedCard] [Entity] is a paid [Survey] [Entity]
     *
     * @return [Boolean] true if [FeedCard] is a paid [Survey] [Entity] otherwise false.
     */
    private val FeedCard.isPaidSurvey: Boolean get() = when (this) {
        is FeedCard.SurveyCard -> survey?.payout?.isPayout ?: false
        else -> false
    }
}
