/*
 * getType maps an item to an int view type, and onCreateViewHolder builds a holder for such a
 * type. onBindViewHolder fills the holder with an item and the item before it.
 */
package com.obletix.feature.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory<T> {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type);
    void onBindViewHolder(RecyclerView.ViewHolder holder, T item, T previous);
    int getType(T item);
}
