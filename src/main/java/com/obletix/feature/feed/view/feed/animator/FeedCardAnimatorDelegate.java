/*
 * One callback, onItemAdded, receives the ViewHolder of each added item.
 */
package com.obletix.feature.feed.view.feed.animator;

import androidx.recyclerview.widget.RecyclerView;

public interface FeedCardAnimatorDelegate {

    void onItemAdded(RecyclerView.ViewHolder holder);
}
