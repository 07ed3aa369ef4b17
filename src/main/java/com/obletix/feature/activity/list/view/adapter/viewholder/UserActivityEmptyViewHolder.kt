/*
 * Row holder with no bound data and no click handling.
 */
package com.obletix.feature.activity.list.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class UserActivityEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
