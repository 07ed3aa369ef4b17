/*
 * Shows a list of MediaImage entries in a RecyclerView, handing view creation and binding to a
 * MediaImageViewHolderFactory while ListAdapter diffs each submitted list with the Diff callback.
 */
package com.obletix.feature.barcode.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.media.MediaImage

class MediaImageAdapter
: ListAdapter<MediaImage, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<MediaImage> = MediaImageViewHolderFactory()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = factory.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = factory.onBindViewHolder(holder, getItem(position), null)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val value = getItem(position)
        // Empty payloads mean a full rebind, so this yields null; with the Diff below, the first
        // payload is the old image.
        val payload = payloads.getOrNull(0) as? MediaImage
        factory.onBindViewHolder(holder, value, payload)
    }

    private class Diff
    : DiffUtil.ItemCallback<MediaImage>() {

        // Identity is the url alone, so two entries with the same url count as one moved or
        // changed item.
        override fun areItemsTheSame(oldItem: MediaImage, newItem: MediaImage): Boolean = oldItem.url == newItem.url

        override fun areContentsTheSame(oldItem: MediaImage, newItem: MediaImage): Boolean = oldItem == newItem

        override fun getChangePayload(oldItem: MediaImage, newItem: MediaImage): Any? = oldItem
    }
}
