/*
 * Declares an Rx stream of screen-orientation values together with a callback that takes a raw
 * integer orientation.
 */
package com.obletix.ui;

import io.reactivex.Observable;

public interface ActivityConfiguration {
    Observable<ScreenOrientation> onNewOrientation();
    void onOrientationChanged(int orientation);
}
