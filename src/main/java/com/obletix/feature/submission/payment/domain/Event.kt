/*
 * Clicks the payment submission screen reports: submit, or the PayPal option.
 */
package com.obletix.feature.submission.payment.domain

sealed class Event {
    object SubmitClicked: Event()
    object PaypalClicked: Event()
}
