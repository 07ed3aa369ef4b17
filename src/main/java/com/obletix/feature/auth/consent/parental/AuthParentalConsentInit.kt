/*
 * Sets up the first state of the parental-consent flow by copying the incoming model with its
 * in-progress flag cleared, so every start begins idle.
 */
package com.obletix.feature.auth.consent.parental

import com.obletix.architecture.FlowInit
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Model

class AuthParentalConsentInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(
        model.copy(isInProgress = false)
    )
}
