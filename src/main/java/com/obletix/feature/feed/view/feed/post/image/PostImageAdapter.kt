/*
 * Supplies PreviewMediaImage items to the post image pager and hands view creation and binding to
 * PostImageViewHolderFactory. Both bind overloads pass the current item. The payload overload also
 * passes the first payload when it is a PreviewMediaImage.
 */
package com.obletix.feature.feed.view.feed.post.image

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.media.PreviewMediaImage

internal class PostImageAdapter(onClick: (Int) -> Unit) : ListAdapter<PreviewMediaImage, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<PreviewMediaImage> = PostImageViewHolderFactory(onClick)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = getItem(position)

        factory.onBindViewHolder(holder, value, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val value = getItem(position)
        // Only the first payload is read. An empty list gives null, the same as a full bind.
        val payload = payloads.getOrNull(0) as? PreviewMediaImage

        factory.onBindViewHolder(holder, value, payload)
    }

    private class Diff : DiffUtil.ItemCallback<PreviewMediaImage>() {
        /**
         * Items match by thumbnail url, so two images with equal urls count as the same item.
         */
        override fun areItemsTheSame(oldItem: PreviewMediaImage, newItem: PreviewMediaImage): Boolean = oldItem.thumbnail.url == newItem.thumbnail.url
        override fun areContentsTheSame(oldItem: PreviewMediaImage, newItem: PreviewMediaImage): Boolean = oldItem == newItem
        /**
         * The payload is the old item, which the factory receives but does not use.
         */
        override fun getChangePayload(oldItem: PreviewMediaImage, newItem: PreviewMediaImage): Any? = oldItem
    }
}
