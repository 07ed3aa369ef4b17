/*
 * Runs a repeating staggered animation on three child views inflated from view_typing.
 * startAnimation() sets the running flag and starts the views with offsets of 0, 300 and 600 ms.
 * Each animation's end listener restarts that view while the flag is set. stopAnimation() clears
 * the flag before clearing the animations, so no end callback can start a new cycle.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.obletix.base.ui.animation.SimpleAnimationListener
import com.obletix.feature.submission.legacy.R
import com.obletix.ui.bindView

class TypingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewFirst: View by bindView(R.id.view_typing_first)

    private val viewSecond: View by bindView(R.id.view_typing_second)

    private val viewThird: View by bindView(R.id.view_typing_third)

    private var running = false

    init {
        // Inflating with attachToRoot true adds the layout's children to this view, which gives
        // the three bound ids their views.
        LayoutInflater.from(context).inflate(R.layout.view_typing, this, true)
    }

    fun startAnimation() {
        running = true
        startAnimation(viewFirst, 0)
        startAnimation(viewSecond, 300)
        startAnimation(viewThird, 600)
    }

    fun stopAnimation() {
        running = false
        viewFirst.clearAnimation()
        viewSecond.clearAnimation()
        viewThird.clearAnimation()
    }

    private fun startAnimation(view: View, delay: Long) {
        // A new Animation is loaded on every call, so each view has its own start offset and
        // listener.
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_typing).apply {
            startOffset = delay
            // Every restart uses a 600 ms offset, so all three views keep the same cycle length
            // and their initial 0/300/600 ms stagger is kept.
            setAnimationListener (SimpleAnimationListener( onAnimationEnd = { if (running) startAnimation(view, 600) }))
            interpolator = AccelerateInterpolator()
        }
        view.startAnimation(animation)
    }

}
