/*
 * Holds one inflated view_media_image row and loads a MediaImage's url into its ImageView through
 * Coil.
 */
package com.obletix.feature.barcode.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.obletix.feature.barcode.R
import com.obletix.media.MediaImage
import com.obletix.ui.bindView
import com.obletix.ui.inflate

class MediaImageViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_media_image)) {

    private val viewImage: ImageView by bindView(R.id.view_media_image_image)

    fun render(value: MediaImage) {
        val url = value.url
        val loader = Coil.imageLoader(viewImage.context)
        val request = ImageRequest.Builder(viewImage.context).data(url).target(viewImage).build()

        // enqueue returns at once; Coil fetches the image asynchronously and sets the result on
        // viewImage, the request's target.
        loader.enqueue(request)
    }
}
