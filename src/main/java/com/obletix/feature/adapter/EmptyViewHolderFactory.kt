/*
 * A ViewHolderFactory that supports no rows: every item reports type 0, binding does nothing, and
 * creating a holder always throws UnsupportedOperationException.
 */
package com.obletix.feature.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolderFactory<T> : ViewHolderFactory<T> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("Can not create view from empty view holder factory")

    override fun getType(item: T): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T, previous: T?) {}
}
