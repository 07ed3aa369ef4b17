package com.obletix.log

/**
 * Interface for interacting with logging services
 */
interface LogService {
    /**
     * Called to init the service
     */
    fun init()

    /**
     * Called to identify the user
     */
    fun identify(
        id: String
    )

    /**
     * Log some debugging
     */
    fun debug(
        message: String,
        throwable: Throwable? = null
    )

    /**
     * Log a throwable as an error
     */
    fun error(
        throwable: Throwable
    )

    /**
     * Log some infomation
     */
    fun log(
        message: String
    )
}
