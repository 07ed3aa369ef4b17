package com.obletix.chart.preview;

/**
 * Exposes the chart URL and a separate URL used for sharing.
 */
public interface ChartPreviewScreen$Model {

    String getUrl();

    String getShareUrl();
}
