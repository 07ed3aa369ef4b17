/*
 * Shows a chart image loaded with Glide and sends close and share taps to the presenter. onCreate
 * attaches both listeners and starts loading the presenter's URL, so the presenter must be able to
 * supply its url when the view is created.
 */
package com.obletix.chart.preview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obletix.base.architecture.PresenterView
import com.obletix.chart.preview.ChartPreviewScreen
import com.obletix.feature.chart.preview.R
import com.obletix.ui.bindView

class ChartPreviewScreenView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), PresenterView<ChartPreviewScreen.Presenter> {

    private val viewImage by bindView<ImageView>(R.id.screen_chart_preview_content)
    private val viewClose by bindView<ImageView>(R.id.screen_chart_preview_close)
    private val viewShare by bindView<ImageView>(R.id.screen_chart_preview_share)

    /**
     * Built on first use and then reused; shows the placeholder drawable while loading and the
     * error drawable if loading fails.
     */
    private val onMediaLoadOptions: RequestOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.deco_media_load_placeholder)
            .error(R.drawable.deco_media_load_error)
    }

    override fun onCreate(presenter: ChartPreviewScreen.Presenter) {
        viewClose.setOnClickListener { presenter.onCloseClicked() }
        viewShare.setOnClickListener { presenter.onShareClicked() }

        Glide.with(context)
            .load(presenter.url)
            .apply(onMediaLoadOptions)
            .into(viewImage)
    }

    override fun onDestroy() {

    }
}
