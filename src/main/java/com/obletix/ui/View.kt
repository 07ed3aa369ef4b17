package com.obletix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks the child up on first access, so the view must be inflated by then.
 */
fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = bindView(this, id)

fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) {
    itemView.findViewById<V>(id) ?: throw IllegalStateException("View ${id.toHexString()} not found in ${javaClass.simpleName}")
}

@JvmName("bindViewOf")
fun <V : View> bindView(root: View, @IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) {
    root.findViewById<V>(id) ?: throw IllegalStateException("View ${id.toHexString()} not found in ${root.javaClass.simpleName}")
}

private fun Int.toHexString() = "0x" + Integer.toHexString(this)

fun View.gone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

@JvmName("goneOf")
fun gone(view: View, gone: Boolean = true) = view.gone(gone)

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

fun View.invisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

val View.isVisible: Boolean get() = visibility == View.VISIBLE

/**
 * Inflated with this group's layout params but not attached to it.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * NO_POSITION when the list has no linear layout manager or no item is visible.
 */
fun RecyclerView.findFirstVisibleItemPosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
