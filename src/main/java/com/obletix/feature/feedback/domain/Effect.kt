/*
 * Three singleton outputs the feedback flow can ask its handler to perform.
 */
package com.obletix.feature.feedback.domain

sealed class Effect {
    object Feedback: Effect()
    object Review: Effect()
    object Dismiss: Effect()
}
