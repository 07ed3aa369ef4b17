/*
 * Starts the permission loop with the first Model field set to false and isInProgress set to true.
 * It dispatches LoadData so the effect handler reports the current permission state.
 */
package com.obletix.usage.stats.permission

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Model

class UsageStatsPermissionInit : Init<Model, Effect> {
    override fun init(model: Model): First<Model, Effect> {
        val next = model.copy(
            false,
            isInProgress = true
        )

        val effects = setOf<Effect>(
            Effect.LoadData
        )

        return First.first(next, effects)
    }
}
