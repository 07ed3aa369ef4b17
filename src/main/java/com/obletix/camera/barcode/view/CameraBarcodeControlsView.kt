/*
 * Renders the camera capture controls and turns taps on them into domain events. The close,
 * shutter and scanner views come from the layout that init inflates. onCreate merges their clicks
 * into one Event stream, and render enables or disables close and shutter from the model's
 * progress flag.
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
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import io.reactivex.Observable

class CameraBarcodeControlsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ScreenView<CameraBarcodeControlsView.Model, Event> {
  private val viewClose: View by bindView(R.id.view_camera_barcode_controls_close)
  private val viewScanner: View by bindView(R.id.view_camera_barcode_controls_scanner)
  private val viewShutter: View by bindView(R.id.view_camera_barcode_controls_shutter)

  private val events: PublishRelay<Event> = PublishRelay.create()

  /**
   * Each tap maps to one fixed Event, and merge passes them on as they occur, so close, shutter
   * and scanner taps reach the caller on a single stream.
   */
  override fun onCreate(
    schedulers: SchedulerPool
  ): Observable<Event> = events
    .mergeWith(viewClose.clicks().map { Event.ClickedClose })
    .mergeWith(viewShutter.clicks().map { Event.ClickedShutter })
    .mergeWith(viewScanner.clicks().map { Event.ClickedUseScanner })

  /**
   * attachToRoot is true, so the layout's views become children of this view and the id lookups
   * above find them here.
   */
  init {
    LayoutInflater
      .from(context)
      .inflate(R.layout.view_camera_barcode_controls, this, true)
  }

  override fun render(
    model: Model
  ) {
    // Both flags are recomputed on every render, so a later model with isInProgress false turns
    // the buttons back on.
    viewClose.isEnabled = !model.isInProgress
    viewShutter.isEnabled = !model.isInProgress
  }

  override fun onDestroy() {
  }

  data class Model(
    val isInProgress: Boolean,
    val orientation: ScreenOrientation
  )
}
