/*
 * User clicks and consent request outcomes fed into the update logic.
 */
package com.obletix.consent.parental.domain

sealed class Event {

    object AgreeClicked : Event()
    object ConsentSet : Event()

    data class Error(val error: String) : Event()
}
