/*
 * Serializable immutable state holding two loading flags plus an optional location, card list and
 * error.
 */
package com.obletix.feature.feed.domain

import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import kotlinx.serialization.Serializable

/**
 * A default instance starts with refresh on and nothing loaded; change fields through copy().
 */
@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isInRefresh: Boolean = true,
    val location: Location? = null,
    val feed: List<FeedCard>? = null,
    val error: FeedError? = null
)
