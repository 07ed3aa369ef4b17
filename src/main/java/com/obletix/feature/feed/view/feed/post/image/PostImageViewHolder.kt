/*
 * Shows one pager image by loading the image's url into the image view through Coil's shared
 * loader. Clicks on the overlay view report this holder's adapter position.
 */
package com.obletix.feature.feed.view.feed.post.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.obletix.feature.feed.R
import com.obletix.media.MediaImage
import com.obletix.ui.bindView
import com.obletix.ui.inflate

internal class PostImageViewHolder(
    private val onClick: (Int) -> Unit,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_post_image)) {

    private val viewImage: ImageView by bindView(R.id.view_post_image_image)
    private val viewOverlay: View by bindView(R.id.view_post_image_overlay)

    init {
        viewOverlay.setOnClickListener {
            onClick(adapterPosition)
        }
    }

    fun render(value: MediaImage) {
        // Each render enqueues a new request aimed at the same view. It does not wait, and the
        // image arrives asynchronously.
        Coil.imageLoader(viewImage.context)
            .enqueue(
                ImageRequest.Builder(viewImage.context)
                    .data(value.url)
                    .target(viewImage)
                    .build()
            )
    }
}
