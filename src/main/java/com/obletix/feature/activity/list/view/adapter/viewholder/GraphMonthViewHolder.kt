/*
 * Shows one GraphMonth through a child GraphMonthView and forwards taps on the whole row to a
 * consumer.
 */
package com.obletix.feature.activity.list.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.data.GraphMonth
import com.obletix.feature.activity.list.view.GraphMonthView
import com.obletix.ui.bindView
import io.reactivex.functions.Consumer

internal class GraphMonthViewHolder(view: View, onClick: Consumer<Int>) : RecyclerView.ViewHolder(view) {
    private val delegate: GraphMonthView by bindView(R.id.view_graph_month)

    init {
        view.setOnClickListener {
            // The position is read on each tap rather than at bind, so it follows later moves, and
            // it can be RecyclerView.NO_POSITION.
            onClick.accept(adapterPosition)
        }
    }

    fun bind(value: GraphMonth) = delegate.bind(value)
}
