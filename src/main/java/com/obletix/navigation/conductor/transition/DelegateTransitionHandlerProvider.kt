/*
 * Maps a TransitionAnimation value to the Conductor change handler that plays it. The when is
 * exhaustive over the sealed classes, so any new animation or direction fails compilation until a
 * branch is added here.
 */
package com.obletix.navigation.conductor.transition

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection

class DelegateTransitionHandlerProvider {

    fun getHandler(type: TransitionAnimation): ControllerChangeHandler = when(type) {
        is TransitionAnimation.Slide -> when(type.direction) {
            is TransitionDirection.Top -> VerticalChangeHandler()
            is TransitionDirection.Bottom -> VerticalChangeHandler()
            is TransitionDirection.Start -> HorizontalChangeHandler()
            is TransitionDirection.End -> HorizontalChangeHandler()
        }
        is TransitionAnimation.None -> SimpleSwapChangeHandler()
        is TransitionAnimation.Dialog -> SimpleSwapChangeHandler(false)
        is TransitionAnimation.Transition -> SharedElementChangeHandler(type.elements)
    }
}
