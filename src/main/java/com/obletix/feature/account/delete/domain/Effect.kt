/*
 * Work the update logic requests: Delete, Dismiss and Logout after clicks, and Navigate with a
 * target Destination.
 */
package com.obletix.feature.account.delete.domain

import com.obletix.navigation.Destination

sealed class Effect {
    object Init : Effect()

    object Delete : Effect()

    object Dismiss : Effect()

    object Logout : Effect()

    data class Navigate(
        val destination: Destination
    ) : Effect()
}
