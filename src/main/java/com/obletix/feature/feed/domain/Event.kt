/*
 * Defines the closed set of events the feed handles: feed data and error updates, the refresh and
 * dismiss lifecycle, location changes, and per-card user actions grouped by card kind (post,
 * chart, poll). Events that carry a payload are plain classes with hand-written equals, hashCode
 * and toString, so they compare by payload the way data classes would. Events without a payload
 * are singleton objects compared by identity. Because the hierarchy is sealed, a `when` over Event
 * can be exhaustive, and each consumer must then handle every kind.
 */
package com.obletix.feature.feed.domain

import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feed.FeedCard
import com.obletix.location.Location

/**
 * Post, Chart and Poll are sealed as well, so a consumer can match a whole group with `is
 * Event.Post` or match each leaf on its own.
 */
sealed class Event {
    class DataChanged(val feed: List<FeedCard>) : Event() {
        override fun hashCode(): Int = feed.hashCode()
        /**
         * The identity check short-circuits first, then the type check. Two DataChanged events are
         * equal only when their lists hold equal cards in the same order.
         */
        override fun equals(other: Any?): Boolean = (this === other) || (
            other is DataChanged && feed == other.feed
        )

        /**
         * Follows the data-class format, so logged events read the same as data classes would.
         */
        override fun toString(): String = "DataChanged(feed=$feed)"
    }

    class ErrorTriggered(val error: FeedError) : Event() {
        override fun hashCode(): Int = error.hashCode()
        override fun equals(other: Any?): Boolean = (this === other) || (
            other is ErrorTriggered && error == other.error
        )

        override fun toString(): String = "ErrorTriggered(error=$error)"
    }
    /**
     * Each use is the same instance, so equality is identity and the event carries no payload.
     */
    object RefreshRequest : Event()
    object RefreshCompleted : Event()
    object DismissCardCompleted : Event()
    class LocationChanged(val location: Location) : Event() {
        override fun hashCode(): Int = location.hashCode()
        override fun equals(other: Any?): Boolean = (this === other) || (
            other is LocationChanged && location == other.location
        )

        override fun toString(): String = "LocationChanged(location=$location)"
    }
    class SurveyCardClicked(val card: FeedCard.SurveyCard) : Event() {
        override fun hashCode(): Int = card.hashCode()
        override fun equals(other: Any?): Boolean = (this === other) || (
            other is SurveyCardClicked && card == other.card
        )

        override fun toString(): String = "SurveyCardClicked(card=$card)"
    }
    sealed class Post : Event() {
        class Like(val card: FeedCard.PostCard) : Post() {
            override fun hashCode(): Int = card.hashCode()
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Like && card == other.card
            )

            override fun toString(): String = "Like(card=$card)"
        }

        /**
         * Inside Post, `Dismiss` resolves to Post.Dismiss, so a post dismiss never equals a
         * Chart.Dismiss for the same reason Post.Share and Chart.Share stay distinct.
         */
        class Dismiss(val card: FeedCard.PostCard) : Post() {
            override fun hashCode(): Int = card.hashCode()
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Dismiss && card == other.card
            )

            override fun toString(): String = "Dismiss(card=$card)"
        }

        class Share(val card: FeedCard.PostCard) : Post() {
            override fun hashCode(): Int = card.hashCode()
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Share && card == other.card
            )

            override fun toString(): String = "Share(card=$card)"
        }

        /**
         * The index takes part in equality, so clicks on equal cards at different positions are
         * different events.
         */
        class Clicked(
            val card: FeedCard.PostCard,
            val index: Int
        ) : Post() {
            /**
             * For example, a card hash of 10 and an index of 2 give 10 * 31 + 2 = 312; overflow
             * simply wraps.
             */
            override fun hashCode(): Int = (card.hashCode() * 31) + index
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Clicked && card == other.card && index == other.index
            )

            override fun toString(): String = "Clicked(card=$card, index=$index)"
        }
    }

    sealed class Chart : Event() {
        class Render(val card: FeedCard.ChartCard) : Chart() {
            override fun hashCode(): Int = card.hashCode()
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Render && card == other.card
            )

            override fun toString(): String = "Render(card=$card)"
        }

        class Click(val card: FeedCard.ChartCard) : Chart() {
            override fun hashCode(): Int = card.hashCode()
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Click && card == other.card
            )

            override fun toString(): String = "Click(card=$card)"
        }

        /**
         * The name is the same as Post.Share, but `other is Share` here resolves to Chart.Share,
         * so chart and post shares never compare equal.
         */
        class Share(val card: FeedCard.ChartCard) : Chart() {
            override fun hashCode(): Int = card.hashCode()
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Share && card == other.card
            )

            override fun toString(): String = "Share(card=$card)"
        }

        class Dismiss(val card: FeedCard.ChartCard) : Chart() {
            override fun hashCode(): Int = card.hashCode()
            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Dismiss && card == other.card
            )

            override fun toString(): String = "Dismiss(card=$card)"
        }
    }
    sealed class Poll : Event() {
        class ToggleOption(
            val card: FeedCard.PollCard,
            val answer: String,
            val isSelected: Boolean
        ) : Poll() {
            /**
             * Combines the fields with the factor 31 and maps the Boolean to 1 or 0. For example,
             * a card hash of 1, an answer hash of 2 and selected give 31 * 1 + 2 = 33, then 31 *
             * 33 + 1 = 1024.
             */
            override fun hashCode(): Int {
                var result = card.hashCode()
                result = (31 * result) + answer.hashCode()
                result = (31 * result) + (if (isSelected) 1 else 0)
                return result
            }

            override fun equals(other: Any?): Boolean = (this === other) || (
                other is ToggleOption &&
                    card == other.card &&
                    answer == other.answer &&
                    isSelected == other.isSelected
            )

            override fun toString(): String = "ToggleOption(card=$card, answer=$answer, isSelected=$isSelected)"
        }

        class Submit(
            val card: FeedCard.PollCard,
            val answer: String
        ) : Poll() {
            /**
             * Uses the same scheme as ToggleOption minus the selection step, so the hash covers
             * only the card and the answer.
             */
            override fun hashCode(): Int {
                var result = card.hashCode()
                result = (31 * result) + answer.hashCode()
                return result
            }

            override fun equals(other: Any?): Boolean = (this === other) || (
                other is Submit &&
                    card == other.card &&
                    answer == other.answer
            )

            override fun toString(): String = "Submit(card=$card, answer=$answer)"
        }

        /**
         * A singleton with no card, so it does not say which poll the submission finished for.
         */
        object SubmitComplete : Poll()
    }
}
