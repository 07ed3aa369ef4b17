/*
 * Derives a location from the stored profile phone number instead of any device reading, so the
 * last-known and current answers are always the same. Only country code CN yields a fixed
 * coordinate, and every other code gives NoResult.
 */
package com.obletix.location.profile

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationError.NoResult
import com.obletix.location.LocationService
import com.obletix.preferences.feature.UserPreferences
import com.obletix.telephony.PhoneNumber

class ProfileLocationService(
  private val preferences: UserPreferences
) : LocationService {

  override suspend fun getLastKnownLocation(): Either<LocationError, Location> {
    return preferences.profile.phone.toLocation()
  }

  /**
   * Makes no request and simply repeats the last-known lookup.
   */
  override suspend fun getCurrentLocation(): Either<LocationError, Location> {
    return preferences.profile.phone.toLocation()
  }

  private fun PhoneNumber.toLocation(): Either<LocationError, Location> {
    return when (country.code) {
      "CN" -> Location(
        latitude = 31.2,
        longitude = 121.5,
        mock = false
      ).right()
      else -> NoResult.left()
    }
  }
}
