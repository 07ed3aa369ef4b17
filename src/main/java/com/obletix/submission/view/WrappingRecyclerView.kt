/*
 * Limits a RecyclerView's height to a pixel maximum read from the maxWrappingHeight XML attribute.
 * onMeasure rewrites the height spec through getMeasuredValue before the normal measure runs.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import kotlin.math.min

class WrappingRecyclerView @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet
) : RecyclerView(context, attrs) {

    /**
     * The init block replaces this default. Any value of zero or below turns the cap off.
     */
    var maxHeight = -1

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WrappingRecyclerView, 0, 0)
        // A missing attribute gives 0, which leaves measuring unchanged.
        maxHeight = array.getDimensionPixelSize(R.styleable.WrappingRecyclerView_maxWrappingHeight, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        heightSpec = getMeasuredValue(heightSpec, maxHeight)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    private fun getMeasuredValue(measureSpec: Int, max: Int): Int {
        if (max <= 0) return measureSpec
        var result = measureSpec
        val specSize = View.MeasureSpec.getSize(measureSpec)
        // Example with max 300: AT_MOST 500 becomes AT_MOST 300, UNSPECIFIED becomes AT_MOST 300
        // so the list wraps its content up to 300, and EXACTLY 500 becomes EXACTLY 300. A smaller
        // incoming size such as AT_MOST 200 is kept.
        when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.AT_MOST -> result = makeMeasureSpec(min(specSize, max), View.MeasureSpec.AT_MOST)
            View.MeasureSpec.UNSPECIFIED -> result = makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
            View.MeasureSpec.EXACTLY -> result = makeMeasureSpec(min(specSize, max), View.MeasureSpec.EXACTLY)
        }
        return result
    }
}
