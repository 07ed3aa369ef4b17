package com.obletix.feature

import androidx.core.widget.ContentLoadingProgressBar

/**
 * Method to show/hide the progress bar depending on the boolean value emitted
 */
fun ContentLoadingProgressBar.show(visible: Boolean) {
    // Delegates to the widget's own show/hide, which apply its display delays.
    if (visible) show() else hide()
}
