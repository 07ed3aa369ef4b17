/*
 * Mobius init that clears isInProgress whenever the loop starts from a model.
 */
package com.obletix.activity

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Model

class ActivityInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        // Without this reset, a model saved mid-close would ignore every later click, and no
        // start-up effects are returned.
        val updated = model.copy(isInProgress = false)
        return First.first(updated)
    }
}
