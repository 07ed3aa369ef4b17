/*
 * Exposes RecyclerView scroll events as an Observable, building a new one on each access.
 */
package com.obletix.base.ui

import androidx.recyclerview.widget.RecyclerView

import com.obletix.base.ui.rx.RecyclerViewScrollEventObservable

import io.reactivex.Observable

val RecyclerView.onScrollEvents: Observable<OnScrollEvent> get() = RecyclerViewScrollEventObservable(this)
