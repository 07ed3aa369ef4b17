/*
 * Merges several LocationService instances. Each query asks the delegates in list order and
 * returns the first Right. If none succeeds, including when the list is empty, the fallback's
 * result is returned unchanged.
 */
package com.obletix.location.delegate

import arrow.core.Either

import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService

class DelegateLocationService(
    private val delegates: List<LocationService>,
    private val fallback: LocationService
) : LocationService {

    override suspend fun getLastKnownLocation(): Either<LocationError, Location> {
        // map awaits every delegate in turn, even after one has already succeeded.
        val results = delegates.map { it.getLastKnownLocation() }
        return results.firstOrNull { it.isRight() } ?: fallback.getLastKnownLocation()
    }

    override suspend fun getCurrentLocation(): Either<LocationError, Location> {
        val results = delegates.map { it.getCurrentLocation() }
        return results.firstOrNull { it.isRight() } ?: fallback.getCurrentLocation()
    }

}
