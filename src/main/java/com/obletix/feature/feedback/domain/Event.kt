/*
 * Inputs to the feedback flow: one dismiss, plus positive/negative and confirm/reject choices
 * grouped under the landing, feedback and review steps.
 */
package com.obletix.feature.feedback.domain

sealed class Event {

    object Dismiss: Event()

    sealed class Landing: Event() {
        object Positive: Landing()
        object Negative: Landing()
    }

    sealed class Feedback: Event() {
        object Confirm: Feedback()
        object Reject: Feedback()
    }

    sealed class Review: Event() {
        object Confirm: Review()
        object Reject: Review()
    }

}
