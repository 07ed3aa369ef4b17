/*
 * Implements LocationService on Android by querying three provider delegates in a fixed order
 * (GPS, then network, then passive), all sharing one lazily fetched LocationManager. Each call
 * drops null answers and returns the first successful location, otherwise NoResult, so errors from
 * the delegates are never passed on.
 */
package com.obletix.location.android

import android.content.Context
import android.location.LocationManager
import arrow.core.Either
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.location.android.delegate.GPSLocationService
import com.obletix.location.android.delegate.NetworkLocationService
import com.obletix.location.android.delegate.PassiveLocationService
import com.obletix.log.LogService

class AndroidLocationService(private val context: Context, private val log: LogService): LocationService {

    /**
     * Fetched on first use and then kept; stays null if the lookup fails, so the next call tries
     * again.
     */
    private var manager:LocationManager? = null

    override suspend fun getLastKnownLocation(): Either<LocationError, Location> {
        if (manager == null) {
            manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return Either.left(LocationError.NoResult)
        }

        // listOf runs all three calls in turn before any filtering, so the network and passive
        // delegates are queried even when GPS succeeds.
        val eithers = listOf(
            GPSLocationService(context,log, manager!!).getLastKnownLocation(),
            NetworkLocationService(context,log,manager!!).getLastKnownLocation(),
            PassiveLocationService(context,log,manager!!).getLastKnownLocation()
        )

        // List order sets priority: when GPS and network both return a location, the GPS one is
        // kept.
        return eithers.filterNotNull().filter { it.isRight() }.firstOrNull() ?: Either.left(LocationError.NoResult)
    }

    override suspend fun getCurrentLocation(): Either<LocationError, Location> {
        if (manager == null) {
            manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return Either.left(LocationError.NoResult)
        }

        val eithers = listOf(
            GPSLocationService(context,log, manager!!).getCurrentLocation(),
            NetworkLocationService(context, log, manager!!).getCurrentLocation(),
            PassiveLocationService(context,log, manager!!).getCurrentLocation()
        )

        return eithers.filterNotNull().filter { it.isRight() }.firstOrNull() ?: Either.left(LocationError.NoResult)
    }

}
