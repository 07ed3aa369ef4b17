/*
 * Answers location queries from Android's passive provider, which only reports fixes that other
 * requests have already produced. Both methods first check the fine-location permission and return
 * Permission if it is missing. Each then runs the platform call under a 15-second timeout, and any
 * exception thrown is logged and turned into NoResult. getCurrentLocation turns the callback-based
 * single-update request into a suspending call, and it unregisters the listener if that call is
 * cancelled.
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

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class PassiveLocationService(
    private val context: Context,
    private val log: LogService,
    private val manager: LocationManager
) : LocationService {

    override suspend fun getLastKnownLocation(): Either<LocationError, Location> {
        return when {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED -> Either.Left(LocationError.Permission)
            else -> try {
                // If the 15000 ms limit passes, withTimeout throws TimeoutCancellationException,
                // and the catch below reports it as NoResult.
                withTimeout(15000) {
                    manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                        ?.let { Either.Right(it.toLocation()) }
                        ?: Either.Left(LocationError.NoResult)
                }
            } catch (error: Throwable) {
                // Once permission is granted, every failure maps to NoResult, so a caller cannot
                // tell a timeout from an exception.
                log.error(error)
                Either.Left(LocationError.NoResult)
            }
        }
    }

    override suspend fun getCurrentLocation(): Either<LocationError, Location> {
        return when {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED -> Either.Left(LocationError.Permission)
            else -> try {
                withTimeout(15000) {
                    // A Left from the listener cancels the continuation with an
                    // IllegalStateException instead of resuming it, so the error reaches the catch
                    // below and becomes NoResult. A Right is resumed and returned as is.
                    suspendCancellableCoroutine<Either<LocationError, Location>> { continuation ->
                        val listener = Listener { result: Either<LocationError, Location> ->
                            when (result) {
                                is Either.Left -> continuation.cancel(IllegalStateException(result.toString()))
                                is Either.Right -> continuation.resume(result)
                            }
                        }
                        // The listener's callbacks run on the main looper of the context.
                        manager.requestSingleUpdate(
                            LocationManager.PASSIVE_PROVIDER,
                            listener,
                            context.mainLooper
                        )
                        // On timeout or caller cancellation, this removes the listener so no late
                        // update tries to resume a finished continuation.
                        continuation.invokeOnCancellation { manager.removeUpdates(listener) }
                    }
                }
            } catch (error: Throwable) {
                log.error(error)
                Either.Left(LocationError.NoResult)
            }
        }
    }

}
