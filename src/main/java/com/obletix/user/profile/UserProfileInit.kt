/*
 * Starts the profile flow: an unloaded model is marked in progress with its error cleared and asks
 * for LoadData, while a loaded model passes through unchanged.
 */
package com.obletix.user.profile

import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Model

class UserProfileInit : FlowInit<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> = when {
        !model.isDataLoaded -> First(
            model.copy(isInProgress = true, error = null),
            setOf(Effect.LoadData)
        )
        else -> First(model)
    }
}
