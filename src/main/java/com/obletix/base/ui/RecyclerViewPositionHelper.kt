package com.obletix.base.ui

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the adapter positions of the first and last (completely) visible items for any layout
 * manager, from the laid out children. NO_POSITION when none is.
 */
class RecyclerViewPositionHelper(private val view: RecyclerView) {

    fun findFirstVisibleItemPosition(): Int = find(fromStart = true, complete = false)

    fun findFirstCompletelyVisibleItemPosition(): Int = find(fromStart = true, complete = true)

    fun findLastVisibleItemPosition(): Int = find(fromStart = false, complete = false)

    fun findLastCompletelyVisibleItemPosition(): Int = find(fromStart = false, complete = true)

    private fun find(fromStart: Boolean, complete: Boolean): Int {
        val manager = view.layoutManager ?: return RecyclerView.NO_POSITION
        val helper = if (manager.canScrollVertically()) OrientationHelper.createVerticalHelper(manager)
        else OrientationHelper.createHorizontalHelper(manager)
        val start = helper.startAfterPadding
        val end = helper.endAfterPadding
        val indices = if (fromStart) 0 until manager.childCount else (manager.childCount - 1) downTo 0
        for (index in indices) {
            val child: View = manager.getChildAt(index) ?: continue
            val childStart = helper.getDecoratedStart(child)
            val childEnd = helper.getDecoratedEnd(child)
            val visible = childStart < end && childEnd > start
            if (visible && (!complete || (childStart >= start && childEnd <= end))) {
                return view.getChildAdapterPosition(child)
            }
        }
        return RecyclerView.NO_POSITION
    }
}
