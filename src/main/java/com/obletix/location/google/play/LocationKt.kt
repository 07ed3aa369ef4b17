/*
 * Maps a platform location to the app's Location, keeping the coordinates and the mock-provider
 * flag.
 */
@file:JvmName("LocationKt")

package com.obletix.location.google.play

import com.obletix.location.Location

fun android.location.Location.toLocation(): Location {
  return Location(
    latitude = this.latitude,
    longitude = this.longitude,
    mock = this.isFromMockProvider
  )
}
