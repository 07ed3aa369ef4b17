/*
 * Shows one month column of the chart: the payout amount above, the short month name below and the
 * GraphChartView in between. bind fills all three from the same GraphMonth, and only the chart
 * receives the neighbour and maximum data it carries.
 */
package com.obletix.feature.activity.list.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.data.GraphMonth
import com.obletix.ui.bindView
import com.obletix.ui.getCurrentLocale
import com.obletix.ui.setPayout

import org.threeten.bp.format.TextStyle

internal class GraphMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewChart: GraphChartView by bindView(R.id.view_graph_month_cart)

    private val viewPayout: TextView by bindView(R.id.view_graph_month_payout)

    private val viewMonth: TextView by bindView(R.id.view_graph_month_month)

    fun bind(value: GraphMonth) {
        viewPayout.also {
            // Months whose payout is not flagged as a payout keep the amount in the layout but
            // fade it to 10% opacity.
            it.alpha = if (value.payout.isPayout) {
                1f
            } else {
                0.1f
            }
            it.setPayout(value.payout)
        }

        // Short month name such as "Jan", localised with the context's current locale.
        viewMonth.text = value.created.month.getDisplayName(TextStyle.SHORT, context.getCurrentLocale())
        viewChart.bind(value)
    }

}
