/*
 * Sealed Event hierarchy; Retry, its only case, is emitted by ErrorScreenView.
 */
package com.obletix.error.domain

sealed class Event {

    object Retry : Event()

}
