/*
 * Starts the landing screen busy with an Unknown flavour and requests Effect.Init, whose
 * InitComplete event later clears the busy flag and sets the real flavour.
 */
package com.obletix.feature.auth.landing

import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour

class AuthLandingInit: FlowInit<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        return first(
            model = model.copy(isInProgress = true, flavour = ApplicationFlavour.Unknown),
            Effect.Init
        )
    }
}
