package com.obletix.remote

/**
 * remote error types
 *
 * All remote errors inherit from this sealed type
 *
 */
sealed class RemoteError {

    /**
     * Unknown error
     * @property error the cause of the error
     */
    data class Unknown(val error: Throwable) : RemoteError()
}
