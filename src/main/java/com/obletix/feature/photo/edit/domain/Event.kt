/*
 * User actions the view reports: the back press and the retry button's replace request.
 */
package com.obletix.feature.photo.edit.domain

sealed class Event {
    object ClickedBack : Event()
    object ClickedReplace : Event()
}
