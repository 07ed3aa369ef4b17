/*
 * Shows one image answer as a rounded, center-cropped thumbnail loaded by Glide and reports taps
 * through the callback given at construction.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.feature.submission.legacy.R
import com.obletix.ui.bindView

class ImageAnswerViewHolder(
    view: View,
    private val onItemClick: () -> Unit
) : RecyclerView.ViewHolder(view) {

    private val viewImage: ImageView by bindView(R.id.view_image_answer_entry)

    /**
     * The radius and load options are built once per holder on first bind and reused for every
     * later load.
     */
    private val cornerRadius: Int by lazy {
        view.context.resources.getDimensionPixelSize(R.dimen.survey_transaction_image_corner_radius)
    }

    private val onMediaLoadOptions: RequestOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.deco_media_load_placeholder)
            .error(R.drawable.deco_media_load_error)
            .transform(CenterCrop(), RoundedCorners(cornerRadius))
    }

    /**
     * The click listener is set again on every bind, and Glide treats the answer string as the
     * image source, showing the placeholder while loading and the error drawable if loading fails.
     */
    fun bind(answer: String) {
        viewImage.setOnClickListener { onItemClick.invoke() }
        Glide.with(viewImage.context)
            .load(answer)
            .apply(onMediaLoadOptions)
            .into(viewImage)
    }
}
