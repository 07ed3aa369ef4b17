/*
 * Combines camera setup from CameraInit with video recording controls.
 */
package com.obletix.camera.controls;

public interface VideoCamera extends CameraInit, CameraVideoControls {
}
