package com.obletix.content

import android.view.ViewGroup

/**
 * The view group that screens are put into.
 */
interface UiContentHolder {
    val content: ViewGroup
}
