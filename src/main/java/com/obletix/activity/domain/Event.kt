/*
 * Lists the user actions the activity screen emits: support tap, close tap.
 */
package com.obletix.activity.domain

sealed class Event {
    object SupportClicked : Event()
    object CloseClicked : Event()
}
