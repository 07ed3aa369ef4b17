/*
 * The screen starts in progress and immediately emits both Init and Refresh, so database
 * observation and the network refresh begin together.
 */
package com.obletix.feature.activity.list

import com.obletix.architecture.FlowInit
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Model

internal class ActivityListInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> =
        FlowInit.First(
            model = model.copy(isInProgress = true),
            effects = setOf(Effect.Init, Effect.Refresh)
        )
}
