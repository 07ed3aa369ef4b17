/*
 * Builds the single license row type, binds its data and forwards each tap as the row's adapter
 * position to the given consumer.
 */
package com.obletix.license.list.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.license.list.R
import com.obletix.legal.LicenseDetails
import com.obletix.license.list.view.adapter.viewholder.LicenseViewHolder
import com.obletix.ui.inflate
import io.reactivex.functions.Consumer

internal class LicenseListViewHolderFactory(private val onClick: Consumer<Int>) : ViewHolderFactory<LicenseDetails> {

    /**
     * Every entry gets the same type, with the layout id used as the type value.
     */
    override fun getType(entry: LicenseDetails): Int = R.layout.view_license_entry

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LicenseViewHolder(parent.inflate(R.layout.view_license_entry)).apply {
            // adapterPosition is read when the tap happens, so a recycled holder reports its
            // current row.
            onClick { onClick.accept(adapterPosition) }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: LicenseDetails,
        details: LicenseDetails?
    ) {
        // Holders of any other type are left unbound.
        when (holder) {
            is LicenseViewHolder -> holder.bind(data)
        }
    }
}
