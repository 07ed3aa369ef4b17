/*
 * Renders an overlay with a camera button and a close button, and reports their taps as domain
 * events. onCreate merges the two click streams into one Event stream, and render disables the
 * camera button while the model is in progress.
 */
package com.obletix.camera.barcode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.barcode.domain.Event
import com.obletix.feature.camera.barcode.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import io.reactivex.Observable

class CameraBarcodeOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ScreenView<CameraBarcodeOverlayView.Model, Event> {
  private val viewCamera: View by bindView(R.id.view_camera_barcode_overlay_camera)
  private val viewClose: View by bindView(R.id.view_camera_barcode_controls_close)

  private val events: PublishRelay<Event> = PublishRelay.create()

  /**
   * ClickedUseCamera and ClickedClose reach the caller on one stream, in the order the taps
   * happen.
   */
  override fun onCreate(
    schedulers: SchedulerPool
  ): Observable<Event> = events
    .mergeWith(viewCamera.clicks().map { Event.ClickedUseCamera })
    .mergeWith(viewClose.clicks().map { Event.ClickedClose })

  init {
    LayoutInflater
      .from(context)
      .inflate(R.layout.view_camera_barcode_overlay, this, true)
  }

  override fun render(
    model: Model
  ) {
    // Only the camera button follows the progress flag; close stays enabled whatever the model
    // says.
    viewCamera.isEnabled = !model.isInProgress
  }

  override fun onDestroy() {
  }

  data class Model(
    val isInProgress: Boolean
  )
}
