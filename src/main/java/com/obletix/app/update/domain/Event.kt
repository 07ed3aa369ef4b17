/*
 * Four sealed events: InitComplete carries an AppUpdateSource, UpdateComplete a success flag and
 * Error a message.
 */
package com.obletix.app.update.domain

import com.obletix.update.AppUpdateSource

sealed class Event {

    data class InitComplete(val source: AppUpdateSource) : Event()
    object StartUpdate : Event()
    data class UpdateComplete(val isSuccess: Boolean) : Event()

    data class Error(val error: String) : Event()
}
