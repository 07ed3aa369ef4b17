/*
 * Asks the camera to capture an image into the given file.
 */
package com.obletix.camera.controls;

import java.io.File;

public interface CameraImageControls {

    void takeImage(File location);
}
