// Stand-in for Conductor 2's framework SharedElementTransitionChangeHandler (gone from Conductor 3):
// a Conductor 3 ControllerChangeHandler that swaps the views under one android.transition
// Transition, matching shared elements by transition name.
package com.bluelinelabs.conductor.changehandler

import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bluelinelabs.conductor.ControllerChangeHandler

abstract class SharedElementTransitionChangeHandler : ControllerChangeHandler() {

    private val sharedElementNames = LinkedHashSet<String>()
    private val waitForNames = LinkedHashSet<String>()

    abstract fun getExitTransition(container: ViewGroup, fromView: View?, toView: View?, isPush: Boolean): Transition?

    abstract fun getEnterTransition(container: ViewGroup, fromView: View?, toView: View?, isPush: Boolean): Transition?

    abstract fun getSharedElementTransition(container: ViewGroup, fromView: View?, toView: View?, isPush: Boolean): Transition?

    /** Names the shared elements through [addSharedElement] and [waitOnSharedElementNamed]. */
    abstract fun configureSharedElements(container: ViewGroup, fromView: View?, toView: View?, isPush: Boolean)

    /**
     * Here one name must match in both the old and the new view, unlike Conductor 2, which also
     * lets a shared element be mapped from one transition name in the old view to a different name
     * in the new one.
     */
    protected fun addSharedElement(name: String) {
        sharedElementNames += name
    }

    /** The change starts only once a view with this transition name exists in the new view. */
    protected fun waitOnSharedElementNamed(name: String) {
        waitForNames += name
    }

    override fun performChange(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        changeListener: ControllerChangeCompletedListener
    ) {
        sharedElementNames.clear()
        waitForNames.clear()
        configureSharedElements(container, from, to, isPush)
        if (to == null || waitForNames.all { to.findNamed(it) != null }) {
            runChange(container, from, to, isPush, changeListener)
            return
        }
        // The new view is laid out unseen until every awaited name turns up in it.
        if (to.parent == null) {
            to.visibility = View.INVISIBLE
            addView(container, from, to, isPush)
        }
        container.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (waitForNames.all { to.findNamed(it) != null }) {
                    container.viewTreeObserver.removeOnPreDrawListener(this)
                    runChange(container, from, to, isPush, changeListener)
                }
                return true
            }
        })
    }

    private fun runChange(container: ViewGroup, from: View?, to: View?, isPush: Boolean, listener: ControllerChangeCompletedListener) {
        val transition = TransitionSet()
        if (from != null) getExitTransition(container, from, to, isPush)?.let { transition.addTransition(it.addTarget(from)) }
        if (to != null) getEnterTransition(container, from, to, isPush)?.let { transition.addTransition(it.addTarget(to)) }
        if (sharedElementNames.isNotEmpty()) {
            getSharedElementTransition(container, from, to, isPush)?.let { shared ->
                sharedElementNames.forEach { shared.addTarget(it) }
                transition.addTransition(shared)
            }
        }
        if (transition.transitionCount == 0 || !container.isLaidOut) {
            swap(container, from, to, isPush)
            listener.onChangeCompleted()
            return
        }
        transition.addListener(object : Transition.TransitionListener {
            private var done = false
            private fun finish() {
                if (!done) {
                    done = true
                    listener.onChangeCompleted()
                }
            }
            override fun onTransitionEnd(transition: Transition) = finish()
            override fun onTransitionCancel(transition: Transition) = finish()
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        // A new view already in the container hides its names while the start state is taken, so
        // each name matches only the old view's element at the start and the new one's at the end.
        val hidden = if (to?.parent != null) sharedElementNames.mapNotNull { name -> to.findNamed(name)?.let { it to name } } else emptyList()
        hidden.forEach { it.first.transitionName = null }
        TransitionManager.beginDelayedTransition(container, transition)
        hidden.forEach { (view, name) -> view.transitionName = name }
        swap(container, from, to, isPush)
    }

    private fun swap(container: ViewGroup, from: View?, to: View?, isPush: Boolean) {
        if (to != null) {
            if (to.parent == null) addView(container, from, to, isPush)
            to.visibility = View.VISIBLE
        }
        if (from != null && (!isPush || removesFromViewOnPush())) container.removeView(from)
    }

    private fun addView(container: ViewGroup, from: View?, to: View, isPush: Boolean) {
        val index = if (isPush || from == null) -1 else container.indexOfChild(from)
        container.addView(to, index)
    }

    private fun View.findNamed(name: String): View? {
        if (transitionName == name) return this
        if (this is ViewGroup) {
            for (i in 0 until childCount) getChildAt(i).findNamed(name)?.let { return it }
        }
        return null
    }
}
