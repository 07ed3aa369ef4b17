/*
 * Runs a Conductor shared-element transition for the transition names it holds.
 * configureSharedElements registers and waits on each name. getSharedElementTransition plays a
 * fade-out, then bounds, clip and transform changes along an arc, then a fade-in, in sequence,
 * while the enter and exit transitions are null. The names are written to and read from the
 * bundle, so a handler rebuilt through the no-arg constructor gets them back.
 */
package com.obletix.navigation.conductor.transition

import android.os.Bundle
import android.transition.ArcMotion
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.changehandler.SharedElementTransitionChangeHandler

class SharedElementChangeHandler : SharedElementTransitionChangeHandler {

    private val elements = ArrayList<String>()

    /**
     * The list stays empty until restoreFromBundle fills it, and with no names
     * configureSharedElements registers nothing.
     */
    constructor() : super()

    constructor(elements: List<String>) {
        this.elements += elements
    }

    override fun getSharedElementTransition(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean,
    ): Transition? {
        val fadeOut = Fade(Fade.OUT)
        val change = TransitionSet().addTransition(ChangeBounds())
            .addTransition(ChangeClipBounds())
            .addTransition(ChangeTransform())
        val fadeIn = Fade(Fade.IN)

        return TransitionSet()
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            .addTransition(fadeOut)
            .addTransition(change)
            .addTransition(fadeIn)
            .apply {
                // ArcMotion moves the bounds change along curved paths rather than straight lines.
                pathMotion = ArcMotion()
            }
    }

    override fun configureSharedElements(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean,
    ) {
        elements.forEach {
            addSharedElement(it)
            // Waiting on the name holds the change until the view with that transition name is
            // ready to animate.
            waitOnSharedElementNamed(it)
        }
    }

    /**
     * With null enter and exit transitions, only the shared elements animate.
     */
    override fun getEnterTransition(container: ViewGroup, fromView: View?, toView: View?, isPush: Boolean): Transition? = null

    override fun getExitTransition(container: ViewGroup, fromView: View?, toView: View?, isPush: Boolean): Transition? = null

    override fun saveToBundle(bundle: Bundle) {
        super.saveToBundle(bundle)

        bundle.putStringArrayList("elements", elements)
    }

    override fun restoreFromBundle(bundle: Bundle) {
        super.restoreFromBundle(bundle)

        // If the key is absent, the current names are kept rather than cleared.
        bundle.getStringArrayList("elements")?.let {
            elements.clear()
            elements += it
        }
    }
}
