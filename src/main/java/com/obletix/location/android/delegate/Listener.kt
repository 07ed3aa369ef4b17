/*
 * Adapts LocationManager's listener interface to one callback that takes an Either. Each location
 * change is passed as Right after conversion with toLocation, and a null location is passed as
 * Left NoResult. Status changes and provider enabled or disabled events are ignored.
 */
package com.obletix.location.android.delegate

import android.location.LocationListener
import android.os.Bundle

import arrow.core.Either

import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.android.toLocation

class Listener(
    private val callback: (Either<LocationError, Location>) -> Unit
): LocationListener {
    override fun onLocationChanged(location: android.location.Location) {
        callback.invoke(
            if (location == null) Either.left(LocationError.NoResult)
            else Either.right(location.toLocation())
        )
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
