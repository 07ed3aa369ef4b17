/*
 * Ignores any incoming model: each start builds Model(false, error) from the constructor's
 * ErrorResult and dispatches no effects.
 */
package com.obletix.error

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Model

class ErrorInit(
    private val error: ErrorResult
) : Init<Model, Effect> {
    override fun init(model: Model): First<Model, Effect> {
        return First.first(Model(false, error))
    }
}
