/*
 * Placeholder row holder that keeps its view and binds nothing.
 */
package com.obletix.feature.activity.list.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class UserActivityUnknownViewHolder(view: View) : RecyclerView.ViewHolder(view)
