/*
 * Holds one pager page, a zoomable PhotoView inflated from view_media_image, and loads the image
 * url into it with Glide.
 */
package com.obletix.feature.post.image.view.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.obletix.feature.post.image.R
import com.obletix.media.MediaImage
import com.obletix.ui.bindView
import com.obletix.ui.inflate

class MediaImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_media_image)) {
    private val viewImage: PhotoView by bindView(R.id.view_media_image_image)

    fun render(value: MediaImage) {
        val context = viewImage.context
        // Glide is bound to the view's context.
        Glide.with(context)
            .load(value.url)
            .into(viewImage)
    }
}
