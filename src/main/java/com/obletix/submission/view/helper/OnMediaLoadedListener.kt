/*
 * Forwards Glide's load outcome to two callbacks, each defaulting to a no-op.
 */
package com.obletix.submission.view.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class OnMediaLoadedListener(private var onSuccess: () -> Unit = {}, private var onFailed: () -> Unit = {}) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSuccess.invoke()
        // Returning false lets Glide still deliver the drawable to its target, so this listener
        // only observes the success.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        onFailed.invoke()
        // Returning false leaves Glide's own failure handling, such as an error placeholder, in
        // place.
        return false
    }
}
