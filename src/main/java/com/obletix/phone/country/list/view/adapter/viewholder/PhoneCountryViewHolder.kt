/*
 * Renders one phone-country list row, binding an entry's prefix, name and selection state into the
 * inflated layout on each bind call.
 */
package com.obletix.phone.country.list.view.adapter.viewholder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.phone.country.list.R
import com.obletix.phone.country.list.view.adapter.PhoneCountryEntry
import com.obletix.ui.bindView
import com.obletix.ui.inflate

class PhoneCountryViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_phone_country)) {

    private val viewPrefix: TextView by bindView(R.id.view_phone_country_prefix)
    private val viewName: TextView by bindView(R.id.view_phone_country_name)
    private val viewCheckbox: ImageView by bindView(R.id.view_phone_country_checkbox)

    fun bind(value: PhoneCountryEntry) {
        // A prefix of 44 is shown as "+44".
        viewPrefix.text = "+%s".format(value.value.prefix)
        viewName.text = value.value.name
        // Both branches set the background and the icon because a holder is reused for other rows,
        // so a leftover highlight would otherwise persist.
        if (value.isSelected) {
            itemView.setBackgroundResource(R.color.colorPrimary)
            viewCheckbox.setImageResource(R.drawable.deco_list_item_selected)
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            viewCheckbox.setImageResource(R.drawable.deco_list_item_active)
        }
    }
}
