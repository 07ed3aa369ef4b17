/*
 * Fills a RecyclerView from a diffed list of country entries, handing view type, creation and
 * binding to a replaceable view holder factory. Until a factory is assigned, the
 * EmptyViewHolderFactory default is used.
 */
package com.obletix.phone.country.list.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.adapter.EmptyViewHolderFactory
import com.obletix.feature.adapter.ViewHolderFactory

internal class PhoneCountryAdapter : ListAdapter<PhoneCountryEntry, RecyclerView.ViewHolder>(Diff()) {

    /**
     * Every callback below reads this field, so it must be set before rows are created.
     */
    var factory: ViewHolderFactory<PhoneCountryEntry> = EmptyViewHolderFactory()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The previous entry argument is always null here.
        factory.onBindViewHolder(holder, getItem(position), null)
    }

    override fun getItemViewType(position: Int): Int {
        return factory.getType(getItem(position))
    }

    /**
     * Rows match by country code, and any other difference only rebinds the matched row. For
     * example, changing the selection from A to B rebinds just those two rows, because their
     * isSelected values differ.
     */
    private class Diff : DiffUtil.ItemCallback<PhoneCountryEntry>() {

        override fun areItemsTheSame(oldItem: PhoneCountryEntry, newItem: PhoneCountryEntry): Boolean {
            return oldItem.value.code == newItem.value.code
        }

        override fun areContentsTheSame(oldItem: PhoneCountryEntry, newItem: PhoneCountryEntry): Boolean {
            return oldItem == newItem
        }
    }

}
