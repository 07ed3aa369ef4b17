/*
 * Forwards errors and debug messages to the LogService given to init; until init is called, every
 * call is dropped.
 */
package com.obletix.log

object Logger {
    private var delegate: LogService? = null

    fun init(service: LogService) {
        delegate = service
    }

    fun e(throwable: Throwable) {
        delegate?.error(throwable)
    }

    fun d(message: String, throwable: Throwable? = null) {
        delegate?.debug(message, throwable)
    }
}
