/*
 * Models a feed failure as one of four serializable cases, two of which wrap an API or location
 * error.
 */
package com.obletix.feature.feed.domain.data

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
sealed class FeedError {

  /**
   * ApiError must be serializable too, since kotlinx.serialization encodes this wrapped property.
   */
  @Serializable
  data class Api(val error: ApiError) : FeedError()

  @Serializable
  object Empty : FeedError()

  @Serializable
  object Permission : FeedError()

  @Serializable
  data class Location(val error: LocationError) : FeedError()
}
