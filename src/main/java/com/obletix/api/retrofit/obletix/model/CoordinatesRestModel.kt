/*
 * Latitude and longitude pair, both held as nullable strings.
 */
package com.obletix.api.retrofit.obletix.model

class CoordinatesRestModel(
    val lat: String? = null,
    val lng: String? = null,
)
