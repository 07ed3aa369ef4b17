/*
 * Defines the only user event of the approval flow, a submit click.
 */
package com.obletix.feature.submission.approval.domain

sealed class Event {
    object SubmitClicked : Event()
}
