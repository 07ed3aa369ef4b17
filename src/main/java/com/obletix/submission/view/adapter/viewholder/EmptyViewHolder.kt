/*
 * Holds the empty-entry layout, with no binding logic.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.ui.inflate

class EmptyViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.view_survey_transaction_entry_empty)
)
