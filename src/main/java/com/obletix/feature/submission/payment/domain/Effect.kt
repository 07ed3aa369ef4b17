/*
 * Side effects the payment submission flow can request: submit, or open PayPal.
 */
package com.obletix.feature.submission.payment.domain

sealed class Effect {
    object Submit : Effect()
    object NavigateToPaypal : Effect()
}
