/*
 * Lists the two one-off navigation outcomes: opening support or going back.
 */
package com.obletix.activity.domain

sealed class Effect {

    object NavigateToSupport : Effect()

    object NavigateBack : Effect()
}
