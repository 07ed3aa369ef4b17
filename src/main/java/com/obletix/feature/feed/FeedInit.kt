/*
 * Builds the starting model and startup effects; Effect.Init is always dispatched, and a stored
 * error prevents any location request or refresh.
 */
package com.obletix.feature.feed

import com.obletix.architecture.FlowInit
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Model

class FeedInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = when {
        model.error != null -> FlowInit.First(model.copy(isInRefresh = false), setOf(Effect.Init))
        // With no location known, the refresh indicator stays on while GetLocation(false) runs.
        model.location == null -> FlowInit.First(
            model.copy(isInRefresh = true),
            setOf(Effect.Init, Effect.GetLocation(false))
        )
        else -> FlowInit.First(
            model.copy(isInRefresh = false),
            setOf(Effect.Init, Effect.Refresh(model.location))
        )
    }
}
