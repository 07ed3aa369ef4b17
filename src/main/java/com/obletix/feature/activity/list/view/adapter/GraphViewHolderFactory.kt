/*
 * Builds and binds holders for the graph list. Every GraphMonth maps to one view type, which is
 * the layout resource id, and onCreateViewHolder passes that id straight to inflate. Each holder
 * receives the shared onClick consumer, so its clicks reach whoever supplied the consumer.
 */
package com.obletix.feature.activity.list.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.data.GraphMonth
import com.obletix.feature.activity.list.view.adapter.viewholder.GraphMonthViewHolder
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.ui.inflate
import io.reactivex.functions.Consumer

class GraphViewHolderFactory(
        private val onClick: Consumer<Int>
) : ViewHolderFactory<GraphMonth> {

    override fun getType(entry: GraphMonth): Int =
        R.layout.view_graph_month

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GraphMonthViewHolder(parent.inflate(viewType), onClick)

    /**
     * The month argument is ignored, and the adapter passes null for it. A holder of any other
     * type throws, since this factory only creates GraphMonthViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: GraphMonth, month: GraphMonth?) {
        when (holder) {
            is GraphMonthViewHolder -> holder.bind(data)
            else -> throw IllegalArgumentException("Holder does not support data for binding $holder $data")
        }
    }
}
