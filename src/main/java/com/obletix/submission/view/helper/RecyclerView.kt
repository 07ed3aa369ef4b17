/*
 * Expose drag-start and per-scroll events as observables; every subscription adds its own
 * listener.
 */
package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun RecyclerView.getPreScrollEvents(): Observable<Int> = RecyclerViewPreScrollObservable(this)

fun RecyclerView.getPostScrollEvents(): Observable<Int> = RecyclerViewPostScrollObservable(this)
