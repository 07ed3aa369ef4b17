package com.obletix.camera.barcode.domain

import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

/**
 * Model represents the state of the Scanner
 *
 * @param isInitComplete whether the open/close has completed
 * @param isInProgress whether an action has been initiated but is not completed
 * @param isInScanMode whether the scan camera is in use vs. the review
 * @param state the camera state
 * @param orientation the required screen orientation
 */
@Serializable
internal data class Model(
  val isInitComplete: Boolean = false,
  val isInProgress: Boolean = true,
  val isInScanMode: Boolean = true,
  val state: CameraState = CameraState.Idle,
  val orientation: ScreenOrientation = ScreenOrientation.ANY,
)
