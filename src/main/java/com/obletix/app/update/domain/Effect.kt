/*
 * Sealed set of two singleton effects, one for initialization and one for an update.
 */
package com.obletix.app.update.domain

sealed class Effect {
    object Init : Effect()
    object Update : Effect()
}
