/*
 * Supplies device locations from the fused location provider and reports failures as Either values
 * rather than exceptions. The last-known path awaits the cached fix as a coroutine. The
 * current-location path builds a one-shot Rx request, repeats it once if the first answer is
 * NoResult, and caps both attempts together at 20 seconds. Each request's listener converts the
 * platform result, passes it to the Rx emitter and then unregisters itself.
 */
package com.obletix.location.google.play

import android.annotation.SuppressLint
import android.content.Context
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import arrow.core.left
import arrow.core.right
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationError.GooglePlay
import com.obletix.location.LocationError.NoResult
import com.obletix.location.LocationService
import com.obletix.log.LogService
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.tasks.await

@SuppressLint("MissingPermission")
class GooglePlayLocationService(
  private val context: Context,
  private val log: LogService
) : LocationService {

  /**
   * Built on first use, then shared by every request and listener.
   */
  private val client: FusedLocationProviderClient by lazy {
    LocationServices.getFusedLocationProviderClient(context)
  }

  override suspend fun getLastKnownLocation(): Either<LocationError, Location> {
    return try {
      val result = client.lastLocation.await()
      // A null cached fix becomes NoResult rather than an error.
      when (result == null) {
        true -> NoResult.left()
        else -> result.toLocation().right()
      }
    } catch (error: CancellationException) {
      // Rethrown so that coroutine cancellation still propagates instead of being logged and
      // turned into GooglePlay.
      throw error
    } catch (error: Throwable) {
      // Other failures are logged and returned as GooglePlay, never thrown to the caller.
      log.error(error)
      GooglePlay.left()
    }
  }

  /**
   * Any error, including the timeout, becomes NoResult. Example: the first request yields NoResult
   * and the retry yields a fix, so Right is returned.
   */
  override suspend fun getCurrentLocation(): Either<LocationError, Location> {
    return getLocationRequest()
      .flatMap(::onValidateResult)
      .timeout(20, TimeUnit.SECONDS)
      .onErrorReturnItem(NoResult.left())
      .await()
  }

  /**
   * Only NoResult starts a second request, and that outcome is returned as it is, so each call
   * makes at most two requests.
   */
  private fun onValidateResult(either: Either<LocationError, Location>): Single<Either<LocationError, Location>> {
    return when (either) {
      is Right -> Single.just(either)
      is Left -> when (either.a == NoResult) {
        true -> getLocationRequest()
        else -> Single.just(either)
      }
    }
  }

  private fun getLocationRequest(): Single<Either<LocationError, Location>> {
    return Observable.create<Either<LocationError, Location>> { emitter ->
      val request = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // One update is enough, because the stream takes a single item.
        numUpdates = 1
      }
      val listener = LocationResultListener(client) { emitter.onNext(it) }
      // Runs when the stream is disposed, such as after take(1) or on timeout, so a pending
      // request does not stay registered.
      emitter.setCancellable { client.removeLocationUpdates(listener) }
      client.requestLocationUpdates(request, listener, null)
    }
      .take(1)
      .single(NoResult.left())
  }

  private class LocationResultListener(
    private val client: FusedLocationProviderClient,
    private val consumer: (Either<LocationError, Location>) -> Unit
  ) : LocationCallback() {

    override fun onLocationResult(result: LocationResult?) {
      super.onLocationResult(result)
      // Takes the final entry of the batch. A null result or an empty list gives NoResult.
      val location = result?.locations?.lastOrNull()?.toLocation()
      when (location == null) {
        true -> consumer(NoResult.left())
        else -> consumer(location.right())
      }
      // Unregisters after the first callback, whatever its outcome.
      client.removeLocationUpdates(this)
    }
  }
}
