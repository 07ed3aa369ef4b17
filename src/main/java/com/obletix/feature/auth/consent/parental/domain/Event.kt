package com.obletix.feature.auth.consent.parental.domain

/**
 * Update inputs: user taps from the view and completed effects.
 */
sealed class Event {

    /**
     * Occurs when the user clicks on the accept button
     */
    object ClickedAccept: Event()

    /**
     * Occurs when the set consent accepted effect has been completed
     */
    object CompletedSetConsentAccepted: Event()
}
