/*
 * Feeds MediaImage items to the pager through a ListAdapter that diffs by url, and hands holder
 * creation and binding to MediaImageViewHolderFactory.
 */
package com.obletix.feature.post.image.view.image

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.media.MediaImage

class MediaImageAdapter() : ListAdapter<MediaImage, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<MediaImage> = MediaImageViewHolderFactory()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = factory.onCreateViewHolder(parent, viewType)

    /**
     * A partial rebind passes the first payload, which Diff makes the old item, as the previous
     * image. An empty payload list gives null.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = factory.onBindViewHolder(holder, getItem(position), payloads.getOrNull(0) as? MediaImage)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = factory.onBindViewHolder(holder, getItem(position), null)

    private class Diff : DiffUtil.ItemCallback<MediaImage>() {
        // Two items with the same url count as the same page, so a change to other fields rebinds
        // that page in place.
        override fun areItemsTheSame(old: MediaImage, new: MediaImage): Boolean {
            return old.url == new.url
        }

        override fun areContentsTheSame(old: MediaImage, new: MediaImage): Boolean {
            return old == new
        }

        // The old item becomes the payload, so a rebind can see what the page showed before.
        override fun getChangePayload(old: MediaImage, new: MediaImage): Any? {
            return old
        }
    }
}
