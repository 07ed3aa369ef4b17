/*
 * Builds the first state by copying the incoming model with isInProgress cleared, so the screen
 * view starts with submit enabled and progress hidden.
 */
package com.obletix.feature.auth.consent.marketing

import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.domain.Model

class AuthMarketingConsentInit : FlowInit<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        return first(model.copy(
            isInProgress = false
        ))
    }
}
