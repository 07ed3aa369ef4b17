/*
 * Creates and binds MediaImageViewHolder pages for the adapter, with the layout id as the view
 * type.
 */
package com.obletix.feature.post.image.view.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.post.image.R
import com.obletix.media.MediaImage

class MediaImageViewHolderFactory : ViewHolderFactory<MediaImage> {
    override fun getType(entry: MediaImage): Int {
        return R.layout.view_media_image
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every holder this factory creates is a MediaImageViewHolder.
        return MediaImageViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: MediaImage,
        payload: MediaImage?
    ) {
        // Any other holder type is left unbound. The payload is not used, so a partial rebind
        // loads the new url in full.
        when (holder) {
            is MediaImageViewHolder -> holder.render(data)
        }
    }

}
