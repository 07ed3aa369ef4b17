package com.obletix.camera.video.data;

import com.obletix.ui.ScreenOrientation;

public final class ScreenOrientationKt {

    public static final ScreenOrientation toScreenOrientation(int $this$toScreenOrientation) {
        // Only 2 maps to LANDSCAPE; every other value, including 0, gives PORTRAIT.
        return $this$toScreenOrientation != 2 ? ScreenOrientation.PORTRAIT : ScreenOrientation.LANDSCAPE;
    }
}
