/*
 * Finds which adapter item is visible among a RecyclerView's attached children and what fraction
 * of it shows along the scroll axis. getItem walks child indices in order from start to end,
 * measuring with an OrientationHelper for the layout's scroll direction. It returns EMPTY when
 * there is no layout manager, no scroll direction or no matching child.
 */
package com.obletix.submission.view.helper

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class RecyclerViewHelper(private val view: RecyclerView) {

    data class Position(val position: Int, val percentage: Float) {
        companion object {
            val EMPTY = Position(RecyclerView.NO_POSITION, 0F)
        }
    }

    /**
     * Walks from the last attached child toward index 0, so it returns the last child that
     * overlaps the padded area even partly; with no children, start is -1 and the result is EMPTY.
     */
    fun getLastVisibleItem(): Position = getItem(start = (view.layoutManager?.childCount ?: 0) - 1, end = 0, fullyVisible = false)

    private fun getItem(start: Int, end: Int, fullyVisible: Boolean): Position {
        val manager = view.layoutManager ?: return Position.EMPTY

        val helper = when {
            manager.canScrollVertically() -> OrientationHelper.createVerticalHelper(manager)
            manager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(manager)
            else -> return Position.EMPTY
        }

        // Stops a negative start index from reaching getChildAt.
        if (start < 0) return Position.EMPTY

        val left = helper.startAfterPadding
        val right = helper.endAfterPadding

        for (child in getRange(manager, start, end)) {
            val childStart = helper.getDecoratedStart(child)
            val childEnd = helper.getDecoratedEnd(child)
            // A child counts as visible only if it overlaps the padded area; a child whose edge
            // merely touches the area does not count.
            if (childStart < right && childEnd > left) {
                return if (!fullyVisible) {
                    val out = min(right, childEnd) - max(left, childStart)
                    // For example, with left 0, right 1000 and a child spanning 900..1100, out =
                    // 1000 - 900 = 100 and percentage = 100 / 200 = 0.5.
                    val percentage = out.toFloat() / (childEnd - childStart)
                    Position(position = view.getChildAdapterPosition(child), percentage = percentage)
                } else if (left <= childStart && right >= childEnd) {
                    Position(position = view.getChildAdapterPosition(child), percentage = 1F)
                }                else {
                    continue
                }
            }
        }

        return Position.EMPTY
    }

    /**
     * Lists children in scan order, ascending or descending, and drops any index that has no
     * child.
     */
    private fun getRange(manager: RecyclerView.LayoutManager, from: Int, to: Int): List<View> = when {
        from < to -> (from..to).mapNotNull { manager.getChildAt(it) }
        from > to -> (from downTo to).mapNotNull { manager.getChildAt(it) }
        else -> listOfNotNull(manager.getChildAt(from))
    }
}
