/*
 * Shows the captured photo with retake and submit buttons, and exposes their clicks as streams for
 * the caller. render enables the buttons, switches between portrait and landscape constraints
 * through getConstraintSet, and loads an image result with Glide, rotated by the negated
 * orientation degrees. Nothing is kept between renders apart from the views themselves.
 */
package com.obletix.camera.photo.view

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
import com.obletix.feature.camera.photo.R
import com.obletix.log.Logger
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.ScreenOrientation.ANY
import com.obletix.ui.ScreenOrientation.LANDSCAPE
import com.obletix.ui.ScreenOrientation.LANDSCAPE_REVERSE
import com.obletix.ui.ScreenOrientation.PORTRAIT
import com.obletix.ui.ScreenOrientation.PORTRAIT_REVERSE
import com.obletix.ui.bindView
import com.obletix.ui.toRotationDegrees

import io.reactivex.Observable

import kotlin.Unit

class CameraPhotoResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_photo_result, this, true)
    }

    private val viewResult: ImageView by bindView(R.id.view_camera_photo_result_output)
    private val viewRetake: RotateLayout by bindView(R.id.view_camera_photo_result_retake)
    private val viewSubmit: ImageView by bindView(R.id.view_camera_photo_result_submit)

    /**
     * Each call returns a new clicks stream for the view.
     */
    fun onRetakeClick(): Observable<Unit> = viewRetake.clicks()
    fun onSubmitClick(): Observable<Unit> = viewSubmit.clicks()

    fun render(model: Model) {
        // Both buttons are disabled while work is in progress.
        viewSubmit.isEnabled = !model.isInProgress
        viewRetake.isEnabled = !model.isInProgress

        TransitionManager.beginDelayedTransition(this)
        getConstraintSet(model.orientation)
            .applyTo(this)

        // Only Image results are loaded; any other MediaResult leaves viewResult unchanged.
        when(val result = model.result) {
            is MediaResult.Image -> {
                // The image is rotated by the same negated degrees as the submit button.
                Glide.with(this)
                    .load(result.uri)
                    .transform(Rotate(-model.orientation.toRotationDegrees()))
                    .into(viewResult)
            }
            else -> Unit
        }
    }

    /**
     * Retake is a RotateLayout, so it gets the positive degrees through angle immediately. Submit
     * gets the negated degrees through the constraint set, applied later by applyTo. For ANY, only
     * these rotations change.
     */
    private fun getConstraintSet(orientation: ScreenOrientation) : ConstraintSet {
        val constrains = ConstraintSet()
        constrains.clone(this)

        val degrees = orientation.toRotationDegrees()
        viewRetake.angle = degrees
        constrains.setRotation(viewSubmit.id, -degrees.toFloat())

        when(orientation) {
            PORTRAIT, PORTRAIT_REVERSE -> setPortraitLayout(constrains)
            LANDSCAPE, LANDSCAPE_REVERSE -> setLandscapeLayout(constrains)
            ANY -> Logger.d("Ignoring ANY orientation")
        }

        return constrains
    }

    /**
     * Portrait: both buttons sit on the bottom edge, submit at end and retake at start, each with
     * a 56 px margin.
     */
    private fun setPortraitLayout(constrains: ConstraintSet) {
        constrains.clear(viewSubmit.id, TOP)
        constrains.connect(viewSubmit.id, BOTTOM, PARENT_ID, BOTTOM, DEFAULT_MARGIN)
        constrains.clear(viewSubmit.id, START)
        constrains.connect(viewSubmit.id, END, PARENT_ID, END, DEFAULT_MARGIN)

        constrains.clear(viewRetake.id, TOP)
        constrains.connect(viewRetake.id, BOTTOM, PARENT_ID, BOTTOM, DEFAULT_MARGIN)
        constrains.connect(viewRetake.id, START, PARENT_ID, START, DEFAULT_MARGIN)
        constrains.clear(viewRetake.id, END)

    }

    /**
     * Landscape: submit moves to bottom-start and retake to top-start.
     */
    private fun setLandscapeLayout(constrains: ConstraintSet) {
        constrains.clear(viewSubmit.id, TOP)
        constrains.connect(viewSubmit.id, BOTTOM, PARENT_ID, BOTTOM, DEFAULT_MARGIN)
        constrains.connect(viewSubmit.id, START, PARENT_ID, START, DEFAULT_MARGIN)
        constrains.clear(viewSubmit.id, END)

        // Retake uses a literal margin of 40 here, not DEFAULT_MARGIN.
        constrains.connect(viewRetake.id, TOP, PARENT_ID, TOP, 40)
        constrains.clear(viewRetake.id, BOTTOM)
        constrains.connect(viewRetake.id, START, PARENT_ID, START, 40)
        constrains.clear(viewRetake.id, END)

    }

    data class Model(
        val isInProgress: Boolean,
        val result: MediaResult,
        val orientation: ScreenOrientation
    )

    companion object {
        /**
         * Margin in pixels, passed to ConstraintSet.connect.
         */
        private const val DEFAULT_MARGIN = 56
    }
}
