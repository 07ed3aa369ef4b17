/*
 * Keeps survey feed cards in step with three stores: the card table behind the binding, the survey
 * records and the submissions. Reading streams the card rows, parses each into a SurveyCard and
 * pairs the cards with the latest submission list, so each card shows its newest submission.
 * Writing replaces the surveys, reconciles each card's submission with the stored one, upserts the
 * submissions that remain and then stores the composed card rows.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.database.room.feed.FeedSurveyDataBinding
import com.obletix.database.room.feed.parser.SurveyFeedCardParser
import com.obletix.feed.FeedCard.SurveyCard
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class SurveyFeedCardDelegate(
    private val binding: FeedSurveyDataBinding,
    private val survey: SurveyDatabase,
    private val submission: SubmissionDatabase
) {
    private val combiner = SubmissionCombiner()
    private val parser = SurveyFeedCardParser()

    fun changes(): Flowable<List<SurveyCard>> {
        // Equal row lists emitted again are skipped, and if the consumer lags only the newest list
        // is kept.
        val cards = binding.changes()
            .distinctUntilChanged()
            .onBackpressureLatest()
            .map { it.map(parser::parse) }
        // Nothing is emitted until both streams have produced a value; after that, a change from
        // either one emits again.
        return Flowable.combineLatest(cards, submission.changes(), combiner)
    }

    suspend fun replace(cards: List<SurveyCard>) {
        survey.replace(cards.map(SurveyCard::survey))
        val items = cards.map { reduce(it) }
        // Only cards that still hold a submission after reduce write one, so a card whose
        // submission was dropped writes none.
        items.mapNotNull(SurveyCard::submission).forEach { submission.upsert(it) }
        binding.upsert(items.map(parser::compose))
    }

    suspend fun delete(id: String) {
        binding.delete(id)
    }

    // Open submissions are refreshed from the local store; finished ones are dropped from the card.
    private suspend fun reduce(card: SurveyCard): SurveyCard {
        val result = card.submission ?: return card
        // A card with a DRAFT submission comes back with no submission, while one in PROGRESS
        // looks up the stored submission by its id.
        val stored = when (result.status) {
            SubmissionStatus.PROGRESS,
            SubmissionStatus.INCOMPLETE,
            SubmissionStatus.RESUBMIT -> submission.get(result.id)
            else -> return card.copy(submission = null)
        }
        return when {
            // If nothing is stored, or the stored status does not take precedence, the incoming
            // submission is kept.
            stored == null -> card
            // For example, incoming PROGRESS with a stored COMPLETED gives the card the stored
            // submission.
            takesPrecedence(stored.status) -> card.copy(submission = stored)
            else -> card
        }
    }

    private fun takesPrecedence(status: SubmissionStatus): Boolean {
        val list = listOf(
            SubmissionStatus.INELIGIBLE,
            SubmissionStatus.NOT_APPROVED,
            SubmissionStatus.DRAFT,
            SubmissionStatus.COMPLETED
        )
        return list.contains(status)
    }

    private class SubmissionCombiner : BiFunction<List<SurveyCard>, List<Submission>, List<SurveyCard>> {
        /**
         * Each card's submission is swapped for the one with the same id in the latest list, or
         * kept if none matches.
         */
        override fun apply(t1: List<SurveyCard>, t2: List<Submission>): List<SurveyCard> = t1.map { card ->
            val result = card.submission
            card.copy(submission = when {
                result == null -> null
                else -> t2.find { it.id == result.id } ?: result
            })
        }
    }
}
