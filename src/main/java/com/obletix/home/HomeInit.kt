/*
 * Builds the home flow's starting model-plus-effects pair and passes the incoming model through
 * unchanged.
 */
package com.obletix.home

import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Model

class HomeInit : FlowInit<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        // A model that is already initialised skips Effect.Init, so it only refreshes badges and
        // feedback requests.
        return if (model.isInitComplete) First(model, setOf(
                Effect.GetBadgeChanges,
                Effect.GetFeedbackRequests
        )) else First(model, setOf(
                Effect.Init,
                Effect.GetBadgeChanges,
                Effect.GetFeedbackRequests
        ))
    }
}
