package com.obletix.ui;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityInstance {
    Activity getActivity();
    Bundle getState();
    /**
     * Orientation is reported here as the enum, not as a raw int.
     */
    ScreenOrientation getOrientation();
}
