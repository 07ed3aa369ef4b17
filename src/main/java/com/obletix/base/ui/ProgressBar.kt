/*
 * Turns a boolean into a call to ContentLoadingProgressBar's show or hide.
 */
package com.obletix.base.ui

import androidx.core.widget.ContentLoadingProgressBar

fun ContentLoadingProgressBar.show(visible: Boolean) = when (visible) {
    true -> show()
    else -> hide()
}
