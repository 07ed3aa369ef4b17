package com.obletix.submission.view.adapter

/**
 * A view whose visible content is smaller than its bounds; the dimensions are relative to the view.
 */
interface MeasuredContentView {

    fun getContentDimensions(): ContentDimensions

    data class ContentDimensions(val width: Int, val height: Int, val top: Int, val left: Int)
}
