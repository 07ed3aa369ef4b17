/*
 * Passes each LogService call on to every delegate, in list order.
 */
package com.obletix.log.delegate

import com.obletix.log.LogService

/**
 * LogService that distributes messages to a collection of delegates
 */
class DelegateLogService(
    private val delegates: List<LogService>
) : LogService {

    /**
     * A delegate listed twice is called twice, and an exception thrown by one delegate skips the
     * delegates after it.
     */
    override fun init() = delegates.forEach { it.init() }

    override fun identify(id: String) = delegates.forEach { it.identify(id) }

    override fun debug(message: String, throwable: Throwable?) = delegates.forEach { it.debug(message, throwable) }

    override fun error(throwable: Throwable) = delegates.forEach { it.error(throwable) }

    override fun log(message: String) = delegates.forEach { it.log(message) }

}
