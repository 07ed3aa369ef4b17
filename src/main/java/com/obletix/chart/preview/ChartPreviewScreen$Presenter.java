package com.obletix.chart.preview;

import com.obletix.base.architecture.ScreenPresenter;

/**
 * Views are typed as Object, so onTakeView accepts any value.
 */
public interface ChartPreviewScreen$Presenter extends ScreenPresenter<Object> {

    String getUrl();

    void onShareClicked();

    void onCloseClicked();
}
