/*
 * Declares two argument-free effects, Init and Refresh, as a closed set.
 */
package com.obletix.feature.achievements.list.domain

sealed class Effect {
    object Init : Effect()
    object Refresh : Effect()
}
