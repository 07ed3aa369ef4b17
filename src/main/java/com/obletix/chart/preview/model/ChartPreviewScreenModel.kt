/*
 * Holds the chart image URL and reuses that same URL for sharing.
 */
package com.obletix.chart.preview.model

import com.obletix.chart.preview.ChartPreviewScreen

class ChartPreviewScreenModel(override val url: String) : ChartPreviewScreen.Model {
    override val shareUrl: String
        get() = url
}
