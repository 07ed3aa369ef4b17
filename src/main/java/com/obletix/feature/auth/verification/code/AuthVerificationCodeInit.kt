/*
 * Starts the code-entry loop with isInProgress cleared and always emits Effect.Init.
 * Effect.LoadData is added only when the model has not loaded its data yet, so a restored model
 * does not reload.
 */
package com.obletix.feature.auth.verification.code

import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Model

class AuthVerificationCodeInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> = if (!model.isDataLoaded) {
        first(model.copy(isInProgress = false), setOf(Effect.Init, Effect.LoadData))
    } else {
        first(model.copy(isInProgress = false), setOf(Effect.Init))
    }

}
