/*
 * Requests from the update logic to record consent or to open the splash screen.
 */
package com.obletix.consent.parental.domain

sealed class Effect {
    object AgreeConsent : Effect()
    object NavigateToSplash : Effect()
}
