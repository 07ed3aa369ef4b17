/*
 * Picks the loop's first state: an unloaded model is flagged in progress and issues LoadData.
 */
package com.obletix.license.list

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Model

internal class LicenseListInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        return if (!model.isDataLoaded) {
            First.first(model.copy(isInProgress = true, isInNavigation = false), setOf(Effect.LoadData))
        } else {
            // Values are already present, so no reload is issued, and the navigation lock set by
            // Update is released.
            First.first(model.copy(isInProgress = false, isInNavigation = false))
        }
    }
}
