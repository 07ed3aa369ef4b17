/*
 * One-off navigation commands from the photo edit screen: go back, or replace the photo with the
 * given id and config.
 */
package com.obletix.feature.photo.edit.domain

import com.obletix.navigation.MediaScreenConfig

sealed class Effect {
    object NavigateBack : Effect()
    data class NavigateToReplace(val id: Long, val config: MediaScreenConfig) : Effect()
}
