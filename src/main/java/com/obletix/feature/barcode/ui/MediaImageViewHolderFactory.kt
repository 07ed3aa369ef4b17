/*
 * Creates and binds MediaImageViewHolder rows for the adapter, using the view_media_image layout
 * id as the view type.
 */
package com.obletix.feature.barcode.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.barcode.R
import com.obletix.media.MediaImage

class MediaImageViewHolderFactory
: ViewHolderFactory<MediaImage> {

    override fun getType(entry: MediaImage): Int = R.layout.view_media_image

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = MediaImageViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: MediaImage, image: MediaImage?) {
        // Holders of any other class are left unbound; rendering reads only data.
        if(holder is MediaImageViewHolder) {
            holder.render(data)
        }
    }
}
