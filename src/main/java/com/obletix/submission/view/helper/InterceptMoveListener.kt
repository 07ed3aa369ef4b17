package com.obletix.submission.view.helper

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps drags inside a nested list: while a finger moves on it, the parents may not take the gesture.
 */
class InterceptMoveListener : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_MOVE) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
