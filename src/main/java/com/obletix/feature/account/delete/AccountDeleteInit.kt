/*
 * Builds the first state of the account-delete loop: it clears all three in-progress flags so the
 * model starts with no action pending, and requests Effect.Init, which AccountDeleteEffect answers
 * with the logout-enabled flag.
 */
package com.obletix.feature.account.delete

import com.obletix.architecture.FlowInit
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Model

class AccountDeleteInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> {
        val next = reset(model)
        val effects = setOf<Effect>(Effect.Init)
        return FlowInit.First(model = next, effects = effects)
    }

    private fun reset(model: Model): Model = model.copy(
        isDeleteInProgress = false,
        isLogoutInProgress = false,
        isDismissInProgress = false
    )
}
