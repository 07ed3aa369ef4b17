/*
 * Draws one month's entry of a payout line chart: a pink point at the month's height, a vertical
 * marker down to the bottom, lines to the neighbouring months' heights, and a gradient-filled area
 * under them. bind converts each Payout into a y coordinate scaled against the shared maximum,
 * builds the fill Path and stores the neighbour heights; onDraw only paints the stored state, so
 * bind must run before the next draw for the new values to show. The area and lines reach half an
 * entry width past each side, to where the centre of an adjacent entry of the same width would be.
 */
package com.obletix.feature.activity.list.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View

import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.data.GraphMonth
import com.obletix.log.Logger
import com.obletix.payment.Payout

import java.math.BigDecimal

internal class GraphChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        private const val COLOR_PINK = "#ff0068"
        private const val COLOR_DARK = "#2b2b2b"
    }

    // Initialised before the dimensions below are read, so it starts out computed against zero sizes.
    private var current: Float = getYCoordinates(Payout.EMPTY, Payout.EMPTY)

    private val viewWidth: Int = resources.getDimensionPixelSize(R.dimen.activity_list_graph_entry_width)
    private val viewHeight: Int = resources.getDimensionPixelSize(R.dimen.activity_list_graph_entry_height)
    /**
     * With a height of 100 px the margin is 20 px and the usable band is 60 px, between y = 20 and
     * y = 80.
     */
    private val viewMargin: Int = viewHeight / 5
    private val viewEffectiveHeight: Int = viewHeight - viewMargin * 2

    private val graphPoint = PointDrawable(resources.getDimensionPixelSize(R.dimen.activity_list_graph_bullet_diameter))
        .also { it.paint.color = Color.parseColor(COLOR_PINK) }

    private val graphCenter = PointDrawable(resources.getDimensionPixelSize(R.dimen.activity_list_graph_center_diameter))
        .also { it.paint.color = Color.parseColor(COLOR_DARK) }

    /**
     * The gradient runs from the top down to 90% of the height, and CLAMP keeps the fully
     * transparent end colour below that.
     */
    private val paintBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = LinearGradient(
            0f,
            0f,
            0f,
            viewHeight * 0.9f,
            Color.parseColor("#bbff0068"),
            Color.parseColor("#00ff0068"),
            Shader.TileMode.CLAMP
        )
        style = Paint.Style.FILL
        strokeWidth = 3f
    }

    private val paintLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(COLOR_PINK)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.activity_list_graph_line_width).toFloat()
    }

    private val paintMarker = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(COLOR_PINK)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.activity_list_graph_marker_line_width).toFloat()
    }

    /**
     * Y of the month drawn to the right of centre; null when there is no such month or the maximum
     * is not positive.
     */
    private var previous: Float? = null
    /**
     * Y of the month drawn to the left of centre; same null rules as previous.
     */
    private var next: Float? = null
    /**
     * Closed fill outline under the lines, or null when nothing should be filled.
     */
    private var path: Path? = null

    fun bind(value: GraphMonth) {
        Logger.d(value.toString())

        // Recomputed on every bind, even when the branch below clears everything else, so the
        // point and marker still move.
        current = getYCoordinates(value.payout, value.max)

        // A non-positive maximum cannot scale heights, so the area and both neighbour lines are
        // dropped.
        if (value.max.amount > BigDecimal.ZERO) {
            path = Path().apply {
                // The left half is traced first and the right half continues from the end point it
                // leaves at this month's height.
                drawPreviousPath(
                    this,
                    getYCoordinates(value.payout, value.max),
                    value.next?.let { getYCoordinates(it, value.max) }
                )
                drawNextPath(
                    this,
                    value.previous?.let { getYCoordinates(it, value.max) }
                )
                close()
            }

            previous = value.previous?.let { getYCoordinates(it, value.max) }
            next = value.next?.let { getYCoordinates(it, value.max) }
        } else {
            path = null
            previous = null
            next = null
        }
    }

    /**
     * With a left neighbour the outline starts at the bottom centre, runs left to x =
     * -viewWidth/2, rises to the neighbour's y and comes back to this month's point; without one
     * it just starts at the point.
     */
    private fun drawPreviousPath(path: Path, current: Float, value: Float?) {
        when (value) {
            null -> path.moveTo((viewWidth / 2).toFloat(), current)
            else -> with(path) {
                moveTo((viewWidth / 2).toFloat(), viewHeight.toFloat())
                lineTo(0f - viewWidth / 2, viewHeight.toFloat())
                lineTo(0f - viewWidth / 2, value)
                lineTo((viewWidth / 2).toFloat(), current)
            }
        }
    }

    /**
     * Continues from this month's point: with a right neighbour it goes out to x = 1.5 * viewWidth
     * at that height, down to the bottom and back to the bottom centre; otherwise it drops
     * straight to the bottom centre, and close() then finishes the shape.
     */
    private fun drawNextPath(path: Path, value: Float?) {
        when (value) {
            null -> {
                path.lineTo((viewWidth / 2).toFloat(), viewHeight.toFloat())
            }
            else -> with(path) {
                lineTo(viewWidth.toFloat() + viewWidth / 2, value)
                lineTo(viewWidth.toFloat() + viewWidth / 2, viewHeight.toFloat())
                lineTo((viewWidth / 2).toFloat(), viewHeight.toFloat())
            }
        }
    }

    /**
     * Zero maps to the bottom of the band; otherwise the share of the maximum lifts it. With
     * height 100, margin 20, band 60, payout 50 and max 100: 100 - 60 * 0.5 - 20 = 50; payout
     * equal to max gives 20, the top of the band.
     */
    private fun getYCoordinates(payout: Payout, max: Payout): Float =
        when {
            payout.amount == BigDecimal.ZERO -> (viewHeight - viewMargin).toFloat()
            else -> viewHeight - viewEffectiveHeight * (payout.amount.toFloat() / max.amount.toFloat()) - viewMargin
        }

    /**
     * Painted back to front: fill, neighbour lines, marker, then the dark centre dot over the pink
     * bullet.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path?.also { path ->
            canvas.drawPath(path, paintBackground)
        }

        previous?.also {
            canvas.drawLine(
                (viewWidth / 2).toFloat(),
                current,
                viewWidth.toFloat() + viewWidth / 2,
                it,
                paintLine
            )
        }

        next?.also {
            canvas.drawLine((viewWidth / 2).toFloat(), current, 0f - viewWidth / 2, it, paintLine)
        }

        canvas.drawLine((viewWidth / 2).toFloat(), current, (viewWidth / 2).toFloat(), viewHeight.toFloat(), paintMarker)
        graphPoint.bind(viewWidth / 2, current.toInt())
        graphPoint.draw(canvas)
        graphCenter.bind(viewWidth / 2, current.toInt())
        graphCenter.draw(canvas)
    }

    /**
     * Oval centred on a given point; bounds extend diameter / 2 each way in integer pixels, so an
     * odd diameter such as 9 yields an 8-pixel-wide oval.
     */
    private class PointDrawable(private val diameter: Int) : ShapeDrawable(OvalShape()) {

        fun bind(x: Int, y: Int) {
            setBounds(
                x - diameter / 2,
                y - diameter / 2,
                x + diameter / 2,
                y + diameter / 2
            )
        }
    }
}
