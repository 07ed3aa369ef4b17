/*
 * Default item animator that hands each non-null holder to the delegate once its add animation
 * finishes, so the delegate can react after an item appears.
 */
package com.obletix.feature.feed.view.feed.animator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class FeedCardAnimator(private val delegate: FeedCardAnimatorDelegate) : DefaultItemAnimator() {

    override fun onAddFinished(holder: RecyclerView.ViewHolder?) {
        super.onAddFinished(holder)
        holder?.let(delegate::onItemAdded)
    }
}
