/*
 * Creates and binds PostImageViewHolder for the post image pager, with the view_post_image layout
 * id as its only view type.
 */
package com.obletix.feature.feed.view.feed.post.image

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.R
import com.obletix.media.PreviewMediaImage

internal class PostImageViewHolderFactory(private val onClick: (Int) -> Unit) : ViewHolderFactory<PreviewMediaImage> {
    override fun getType(entry: PreviewMediaImage): Int = R.layout.view_post_image

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostImageViewHolder(onClick, parent)
    }

    /**
     * Renders the item's thumbnail, not a full image. The payload is ignored, and holders of any
     * other type are skipped silently.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: PreviewMediaImage, image: PreviewMediaImage?) {
        (holder as? PostImageViewHolder)?.render(data.thumbnail)
    }
}
