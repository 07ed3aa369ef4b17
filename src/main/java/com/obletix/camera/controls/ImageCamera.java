/*
 * Combines camera setup from CameraInit with image capture.
 */
package com.obletix.camera.controls;

public interface ImageCamera extends CameraInit, CameraImageControls {
}
