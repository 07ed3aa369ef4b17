/*
 * Sealed Effect hierarchy whose only declared case is the Retry object.
 */
package com.obletix.error.domain

sealed class Effect {

    object Retry : Effect()

}
