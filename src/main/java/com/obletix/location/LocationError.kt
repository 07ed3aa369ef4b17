/*
 * Defines the serializable failures a location lookup can report; only Unknown carries data, an
 * optional message.
 */
package com.obletix.location

import kotlinx.serialization.Serializable

@Serializable
sealed class LocationError {
    @Serializable
    object Permission: LocationError()
    @Serializable
    object Network: LocationError()
    @Serializable
    object Mock: LocationError()
    @Serializable
    object GooglePlay: LocationError()
    @Serializable
    object NoResult: LocationError()
    /**
     * The message may be null and defaults to null when omitted.
     */
    @Serializable
    data class Unknown(val message: String? = null): LocationError()
}
