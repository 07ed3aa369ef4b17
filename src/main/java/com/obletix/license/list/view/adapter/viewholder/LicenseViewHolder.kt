/*
 * Holds one license row's views and fills its title, URL and info text from a LicenseDetails.
 */
package com.obletix.license.list.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.license.list.R
import com.obletix.legal.LicenseDetails
import com.obletix.ui.bindView

internal class LicenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val viewTitle: TextView by bindView(R.id.view_license_title)
    private val viewUrl: TextView by bindView(R.id.view_license_url)
    private val viewInfo: TextView by bindView(R.id.view_license_info)
    private val viewOverlay: View by bindView(R.id.view_license_overlay)

    fun onClick(action: () -> Unit) {
        // Taps are taken from the overlay view, not from the row's root view.
        viewOverlay.setOnClickListener { action() }
    }

    fun bind(value: LicenseDetails) {
        viewTitle.setText(value.title)
        viewUrl.setText(value.url)
        viewInfo.setText(value.info)
    }
}
