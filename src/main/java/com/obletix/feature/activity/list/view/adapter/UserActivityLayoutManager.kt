/*
 * A vertical linear layout manager whose smooth scroll brings the target item to the top of the
 * list at a fixed speed. If starting the scroll throws, the error is logged instead of crashing.
 */
package com.obletix.feature.activity.list.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obletix.log.Logger

class UserActivityLayoutManager(
    private val context: Context
) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val scroller = SmoothScroller(context).apply {
            targetPosition = position
        }
        try {
            // A failure here is caught and logged, and the call returns without scrolling.
            startSmoothScroll(scroller)
        } catch (thr: Throwable) {
            Logger.e(thr)
        }
    }

    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
        /**
         * Milliseconds per pixel, scaled by screen density; at 480 dpi this is 80 / 480 ≈ 0.167 ms
         * per pixel.
         */
        override fun calculateSpeedPerPixel(metrics: DisplayMetrics): Float = 80F / metrics.densityDpi
    }
}
