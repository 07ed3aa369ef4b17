/*
 * Converts Android platform locations into the app's Location model, keeping the mock flag.
 */
package com.obletix.location.android

import com.obletix.location.Location

fun android.location.Location.toLocation(): Location = Location(
    latitude = latitude,
    longitude = longitude,
    mock = this.isFromMockProvider
)
