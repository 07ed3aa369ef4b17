/*
 * Restarts the loop with both busy flags cleared, so a restored mid-request model cannot block
 * agreeing or navigating, while any stored error is kept.
 */
package com.obletix.consent.parental

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Model

class ParentalConsentInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        return First.first(model.copy(isInProgress = false, isInNavigation = false))
    }
}
