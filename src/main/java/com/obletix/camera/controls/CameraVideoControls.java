/*
 * Starts recording video to a file with a given orientation, and stops recording.
 */
package com.obletix.camera.controls;

import com.obletix.ui.ScreenOrientation;

import java.io.File;

public interface CameraVideoControls {

    void startRecording(ScreenOrientation orientation, File location);

    void stopRecording();
}
