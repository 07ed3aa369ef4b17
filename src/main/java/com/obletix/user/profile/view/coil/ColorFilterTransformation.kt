/*
 * A Coil image transformation that tints an image with one colour while keeping each pixel's
 * alpha.
 */
package com.obletix.user.profile.view.coil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

/**
 * Draws the image through a colour filter of the given colour (SRC_ATOP, so transparency is kept).
 */
class ColorFilterTransformation(private val color: Int) : Transformation {

    /**
     * The colour is part of the key, so results for different colours are cached apart; opaque red
     * ends the key in "-65536".
     */
    override fun key(): String = "${ColorFilterTransformation::class.java.name}-$color"

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        // Same size as the input; ARGB_8888 is used when the input reports no config.
        val output = pool.get(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        Canvas(output).drawBitmap(input, 0f, 0f, paint)
        return output
    }
}
