/*
 * Builds the first state: the given model marked as in progress, paired with the Init effect that
 * starts reading the database.
 */
package com.obletix.feature.achievements.list

import com.obletix.architecture.FlowInit
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Model

class AchievementsListInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(
        model = model.copy(
            isInProgress = true
        ),
        Effect.Init
    )
}
