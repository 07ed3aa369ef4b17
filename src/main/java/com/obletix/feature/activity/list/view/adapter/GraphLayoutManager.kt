/*
 * A horizontal LinearLayoutManager with reverseLayout set to true. Its smooth scrolls use a custom
 * scroller that aligns the target using SNAP_TO_START on both axes.
 */
package com.obletix.feature.activity.list.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class GraphLayoutManager(
        private val context: Context
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, true) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = SmoothScroller(context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Milliseconds per pixel: at 160 dpi this is 80/160 = 0.5 ms, so a 1000 px scroll takes
         * about 500 ms, and the speed in pixels is the same across screen densities.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 80f / displayMetrics.densityDpi
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
