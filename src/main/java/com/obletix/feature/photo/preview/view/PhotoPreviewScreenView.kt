/*
 * Shows a zoomable photo loaded with Glide, with close and share controls that forward their
 * clicks to the presenter. onCreate sets up click streams that end when the view detaches, plus a
 * tap listener that toggles the controls. onDestroy removes that listener. The presenter calls
 * display with the URL to load.
 */
package com.obletix.feature.photo.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.photo.preview.PhotoPreviewScreen
import com.obletix.feature.photo.preview.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.bindView

internal class PhotoPreviewScreenView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), PhotoPreviewScreen.View {

    private val viewImage by bindView<PhotoView>(R.id.screen_preview_photo_content)

    private val viewClose by bindView<View>(R.id.screen_preview_photo_close)

    private val viewShare by bindView<View>(R.id.screen_preview_photo_share)

    /**
     * Built once on first use and reused for every load; it shows a placeholder while loading and
     * an error drawable on failure.
     */
    private val onMediaLoadOptions: RequestOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.deco_media_load_placeholder)
            .error(R.drawable.deco_media_load_error)
    }

    override fun onCreate(presenter: PhotoPreviewScreen.Presenter) {
        // takeUntil(detaches()) completes each click stream when the view leaves the window, so
        // the presenter is not called after detach.
        viewClose.clicks()
            .takeUntil(detaches())
            .doOnNext { presenter.onExit() }
            .subscribe(RxObserver())

        viewShare.clicks()
            .takeUntil(detaches())
            .doOnNext { presenter.onShare() }
            .subscribe(RxObserver())

        viewImage.setOnPhotoTapListener { _, _, _ -> onImageTap() }
    }

    // Slides the close and share controls out of view or back in
    private fun onImageTap() {
        // The first tap moves close up to -300 px and share down to 300 px. A later tap sees the
        // nonzero offset and returns both to 0.
        viewClose.animate()
            .translationY(if (viewClose.translationY < 0) 0f else -300f)
            .setDuration(300)
            .start()
        viewShare.animate()
            .translationY(if (viewShare.translationY > 0) 0f else 300f)
            .setDuration(300)
            .start()
    }

    override fun onDestroy() {
        viewImage.setOnPhotoTapListener(null)
    }

    override fun display(url: String) {
        Glide.with(context)
            .load(url)
            .apply(onMediaLoadOptions)
            .into(viewImage)
    }
}
