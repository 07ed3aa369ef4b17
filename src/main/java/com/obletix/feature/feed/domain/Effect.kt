/*
 * Defines the closed set of side effects the feed domain can request: location and refresh, card
 * and post actions, sharing, error logging and analytics. Chart, Poll and Post group their own
 * sealed subtypes, so an exhaustive when over Effect must handle each leaf or match the group.
 */
package com.obletix.feature.feed.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.submission.Submission
import com.obletix.survey.Survey

sealed class Effect {
    object Init : Effect()
    data class GetLocation(val isRefresh: kotlin.Boolean) : Effect()
    data class Refresh(val location: Location) : Effect()
    data class DismissCard(val id: String) : Effect()

    data class DisplaySurvey(val survey: Survey) : Effect()
    data class DisplaySubmission(val survey: Survey, val submission: Submission) : Effect()

    sealed class Chart : Effect() {
        data class Share(val card: FeedCard.ChartCard) : Chart()
        data class Display(val card: FeedCard.ChartCard) : Chart()
    }

    sealed class Poll : Effect() {
        data class Submit(val card: FeedCard.PollCard, val answer: String) : Poll()
    }

    sealed class Post : Effect() {
        data class Like(val id: Long) : Post()
        data class Share(val id: Long) : Post()
        data class DisplayImagePost(val id: Long, val index: Int) : Post()
    }

    /**
     * Compared and hashed by url alone, like a data class. Because the class is final, the
     * protected no-argument constructor is reached only through the url constructor.
     */
    class ShareImage protected constructor() : Effect() {
        constructor(url: String) : this() {
            this.url = url
        }

        /**
         * Null unless given at construction, and can be set only inside this class.
         */
        var url: String? = null
            private set

        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other is ShareImage) return url == other.url
            return false
        }

        /**
         * A null url hashes to 0, which stays consistent with equals treating two null-url
         * instances as equal.
         */
        override fun hashCode(): Int = url?.hashCode() ?: 0

        override fun toString(): String = "ShareImage(url=$url)"
    }

    data class LogError(val error: FeedError) : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()
}
