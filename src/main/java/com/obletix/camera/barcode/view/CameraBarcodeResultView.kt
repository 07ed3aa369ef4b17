/*
 * Shows a captured result image with retake and submit buttons, laid out and rotated to match the
 * screen orientation. Callers subscribe to the two click Observables and push a Model into render.
 * Each render toggles the buttons, builds a ConstraintSet for the orientation from the current
 * layout and animates to it. It then loads the result through Glide, turned the opposite way by
 * the same angle. ANY orientation keeps the current constraints and only logs.
 */
package com.obletix.camera.barcode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.camera.barcode.R
import com.obletix.log.Logger
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.ScreenOrientation.ANY
import com.obletix.ui.ScreenOrientation.LANDSCAPE
import com.obletix.ui.ScreenOrientation.LANDSCAPE_REVERSE
import com.obletix.ui.ScreenOrientation.PORTRAIT
import com.obletix.ui.ScreenOrientation.PORTRAIT_REVERSE
import com.obletix.ui.bindView
import com.obletix.ui.toRotationDegrees
import io.reactivex.Observable

class CameraBarcodeResultView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
  private val viewResultImage: ImageView by bindView(R.id.view_camera_barcode_result_image)
  /**
   * The retake button sits in a RotateLayout, so it is turned through its angle property instead
   * of through the constraint set like submit.
   */
  private val viewRetake: RotateLayout by bindView(R.id.view_camera_barcode_result_retake)
  private val viewSubmit: ImageView by bindView(R.id.view_camera_barcode_result_submit)

  fun onRetakeClick(): Observable<Unit> =
    viewRetake.clicks()

  fun onSubmitClick(): Observable<Unit> =
    viewSubmit.clicks()

  init {
    LayoutInflater
      .from(context)
      .inflate(R.layout.view_camera_barcode_result, this, true)
  }

  fun render(
    model: Model
  ) {
    viewSubmit.isEnabled = !model.isInProgress
    viewRetake.isEnabled = !model.isInProgress

    // The transition has to start before applyTo so the constraint change is captured and
    // animated; applying first would make the buttons jump to their new places.
    TransitionManager.beginDelayedTransition(this)
    getConstraintSet(model.orientation).applyTo(this)

    // result is handed to Glide as a string and rotated against the orientation: if
    // toRotationDegrees returns 90, the image is turned by -90 before it reaches the view.
    Glide
      .with(this)
      .load(model.result)
      .transform(Rotate(-model.orientation.toRotationDegrees()))
      .into(viewResultImage)
  }

  private fun getConstraintSet(
    orientation: ScreenOrientation
  ): ConstraintSet {
    // Cloning copies the layout's current constraints, so only the anchors changed below differ
    // and everything else keeps its inflated or last applied values.
    val set = ConstraintSet()
    set.clone(this)
    val rotation = orientation.toRotationDegrees()
    // The retake angle is set at once, before applyTo, while submit's rotation only takes effect
    // when the set is applied; for 90 degrees retake gets 90 and submit gets -90f.
    viewRetake.angle = rotation
    set.setRotation(viewSubmit.id, -rotation.toFloat())

    when(orientation) {
      PORTRAIT,
      PORTRAIT_REVERSE -> setPortraitLayout(set)
      LANDSCAPE,
      LANDSCAPE_REVERSE -> setLandscapeLayout(set)
      ANY -> Logger.d("Ignoring ANY orientation")
    }

    return set
  }

  private fun setPortraitLayout(
    constrains: ConstraintSet
  ) {
    // Margins given to connect are pixels, so 56 is not scaled by screen density. Each button's
    // opposite anchor is cleared so it stays in one corner instead of centering between two
    // anchors.
    val margin = 56

    constrains.clear(viewSubmit.id, TOP)
    constrains.connect(viewSubmit.id, BOTTOM, PARENT_ID, BOTTOM, margin)
    constrains.clear(viewSubmit.id, START)
    constrains.connect(viewSubmit.id, END, PARENT_ID, END, margin)

    constrains.clear(viewRetake.id, TOP)
    constrains.connect(viewRetake.id, BOTTOM, PARENT_ID, BOTTOM, margin)
    constrains.connect(viewRetake.id, START, PARENT_ID, START, margin)
    constrains.clear(viewRetake.id, END)
  }

  private fun setLandscapeLayout(
    constrains: ConstraintSet
  ) {
    val margin = 56

    constrains.clear(viewSubmit.id, TOP)
    constrains.connect(viewSubmit.id, BOTTOM, PARENT_ID, BOTTOM, margin)
    constrains.connect(viewSubmit.id, START, PARENT_ID, START, margin)
    constrains.clear(viewSubmit.id, END)

    // Retake moves to the top start corner with a smaller 40 pixel inset, while submit goes to the
    // bottom start corner.
    val fabMargin = 40
    constrains.connect(viewRetake.id, TOP, PARENT_ID, TOP, fabMargin)
    constrains.clear(viewRetake.id, BOTTOM)

    constrains.connect(viewRetake.id, START, PARENT_ID, START, fabMargin)
    constrains.clear(viewRetake.id, END)
  }

  data class Model(
    val isInProgress: Boolean,
    val result: String,
    val orientation: ScreenOrientation
  )
}
