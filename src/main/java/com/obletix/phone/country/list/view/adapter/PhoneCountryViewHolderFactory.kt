/*
 * Creates and binds PhoneCountryViewHolder rows and publishes row clicks through a relay that the
 * screen view subscribes to. Every entry gets the same view type, which is the row layout's
 * resource id.
 */
package com.obletix.phone.country.list.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.phone.country.list.R
import com.obletix.phone.country.list.view.adapter.viewholder.PhoneCountryViewHolder

import io.reactivex.Observable

internal class PhoneCountryViewHolderFactory : ViewHolderFactory<PhoneCountryEntry> {

    /**
     * A relay never terminates, so clicks keep flowing across re-subscriptions, and clicks made
     * with no subscriber are dropped.
     */
    private val clicks = PublishRelay.create<PhoneCountryEntry>()

    fun onItemClick(): Observable<PhoneCountryEntry> = clicks

    override fun getType(entry: PhoneCountryEntry): Int = R.layout.view_phone_country

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhoneCountryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: PhoneCountryEntry, previous: PhoneCountryEntry?) {
        // The listener is replaced on every bind, so a recycled holder reports the entry it
        // currently shows rather than an earlier one.
        holder.itemView.setOnClickListener { clicks.accept(data) }
        // Holders of any other type get only the click listener.
        if (holder is PhoneCountryViewHolder) {
            holder.bind(data)
        }
    }

}
