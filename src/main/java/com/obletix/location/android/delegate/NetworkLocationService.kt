/*
 * Gets last-known and current locations from the network provider of Android's LocationManager,
 * with the result as an Either of LocationError or Location. Both methods require only the
 * coarse-location permission and return Permission when it is missing. Otherwise each one queries
 * the manager inside a 15000 ms timeout. getCurrentLocation suspends on a single update delivered
 * through Listener. A thrown error or an expired timeout is logged and reported as NoResult.
 */
package com.obletix.location.android.delegate

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

import arrow.core.Either

import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.location.android.toLocation
import com.obletix.log.LogService

import kotlin.coroutines.resume

import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine

class NetworkLocationService(
    private val context: Context,
    private val log: LogService,
    private val manager: LocationManager
): LocationService {
    override suspend fun getLastKnownLocation(): Either<LocationError, Location> {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Either.left(LocationError.Permission)
        }

        try {
            return withTimeout(15000L) {
                val location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (location == null) {
                    Either.left(LocationError.NoResult)
                } else {
                    Either.right(location.toLocation())
                }
            }
        } catch (e: Throwable) {
            // The error is only logged here, and the method then returns NoResult after the try
            // block.
            log.error(e)
        }

        return Either.left(LocationError.NoResult)
    }

    override suspend fun getCurrentLocation(): Either<LocationError, Location> = if (
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    ) {
        Either.left(LocationError.Permission)
    } else try {
        withTimeout(15000L) {
            suspendCancellableCoroutine<Either<LocationError, Location>> { continuation ->
                val callback = Listener { result ->
                    when (result) {
                        // A failed update cancels the wait, which ends up as NoResult below
                        is Either.Left -> continuation.cancel(IllegalStateException(result.toString()))
                        is Either.Right -> continuation.resume(result)
                    }
                }
                // Asks for one network fix, delivered to the callback on the main looper's thread.
                manager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    callback,
                    context.mainLooper
                )
                // When the wait is cancelled, this unregisters the listener. For example, if no
                // fix arrives within 15000 ms, withTimeout cancels the wait, removeUpdates runs,
                // and the catch below turns the timeout exception into NoResult.
                continuation.invokeOnCancellation { manager.removeUpdates(callback) }
            }
        }
    } catch (e: Throwable) {
        log.error(e)
        // A timeout, a failed update and any exception thrown by the manager all end here as
        // NoResult.
        Either.left(LocationError.NoResult)
    }
}
