/*
 * A LinearLayoutManager whose smooth scrolls put the target item's top edge at the top of the
 * list. Scroll speed is set per pixel from the screen density.
 */
package com.obletix.submission.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    /**
     * A new scroller is created for each call, since a smooth scroller instance is meant to run only once.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val snapScroller = TopSnappedSmoothScroller(recyclerView?.context)
        snapScroller.targetPosition = position
        startSmoothScroll(snapScroller)
    }

    class TopSnappedSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_START aligns the target with the list's top edge even when a shorter scroll
            // would already make it visible.
            return SNAP_TO_START
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This gives milliseconds per pixel. At 480 dpi it is 25/480, about 0.052 ms, so 1000
            // pixels take about 52 ms, which is 25 ms per inch on any screen.
            return 25f / displayMetrics.densityDpi
        }
    }
}
