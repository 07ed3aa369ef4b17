/*
 * Builds the capture-controls overlay as a ScreenView: onCreate turns button clicks into an Event
 * stream, and render applies a Model to the buttons and the instruction text. Both render and a
 * layout-change listener started in onCreate rotate the controls and switch between portrait and
 * landscape constraints through getConstraintSet. They share renderedOrientation, so the listener,
 * which only learns portrait or landscape from the configuration, keeps a reverse orientation that
 * render set. The layout branch emits no events and only changes the layout as a side effect.
 */
package com.obletix.camera.photo.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.TransitionManager

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.photo.domain.Event
import com.obletix.feature.camera.photo.R
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.ScreenOrientation.ANY
import com.obletix.ui.ScreenOrientation.LANDSCAPE
import com.obletix.ui.ScreenOrientation.LANDSCAPE_REVERSE
import com.obletix.ui.ScreenOrientation.PORTRAIT
import com.obletix.ui.ScreenOrientation.PORTRAIT_REVERSE
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.toRotationDegrees

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

internal class CameraPhotoControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<CameraPhotoControlsView.Model, Event> {

    init {
        // Attaches the inflated views to this layout, so the bindView lookups and the cloned
        // constraint sets can reach them by id.
        LayoutInflater.from(context).inflate(R.layout.view_camera_photo_controls, this, true)
    }

    private val viewClose: View by bindView(R.id.view_camera_photo_controls_close)
    private val viewInstructions: TextView by bindView(R.id.view_camera_photo_controls_instruction)
    private val viewInstructionHolder: RotateLayout by bindView(R.id.view_camera_photo_controls_instruction_holder)
    private val viewInstructionToggle: View by bindView(R.id.view_camera_photo_controls_toggle)
    private val viewShutter: View by bindView(R.id.view_camera_photo_controls_shutter)

    private val events = PublishRelay.create<Event>()

    /**
     * Last orientation passed to render. It starts as ANY, so before the first render keepReverse
     * returns plain PORTRAIT or LANDSCAPE.
     */
    private var renderedOrientation: ScreenOrientation = ANY

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val clicksClose = viewClose.clicks()
            .map { Event.ClickedClose }
        val clicksInstructions = viewInstructionToggle.clicks()
            .map { Event.ClickedInstructions }
        val clicksShutter = viewShutter.clicks()
            .map { Event.ClickedShutter }
        // Each layout pass is reduced to the configuration's orientation, and repeats are dropped.
        // The result is applied only after 300 ms with no new value. observeOn is needed because
        // debounce emits on a timer thread, while views must be changed on the UI thread.
        val layoutChanges = layoutChanges()
            .map { context.resources.configuration.orientation }
            .distinctUntilChanged()
            .debounce(LAYOUT_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui)
            .doOnNext { orientation ->
                TransitionManager.beginDelayedTransition(this)
                // Example: the configuration reports landscape while render last set
                // LANDSCAPE_REVERSE, so LANDSCAPE_REVERSE is applied and the reverse layout is not
                // replaced with the plain one.
                getConstraintSet(orientation.toScreenOrientation().keepReverse(renderedOrientation))
                    .applyTo(this)
            }
            .ignoreElements()
        // The layout listener only runs while this merged stream is subscribed, because the layout
        // branch is part of it.
        return events
            .mergeWith(clicksClose)
            .mergeWith(clicksInstructions)
            .mergeWith(layoutChanges)
            .mergeWith(clicksShutter)
    }

    override fun render(model: Model) {
        // All three buttons are disabled together while work is in progress.
        viewClose.isEnabled = !model.isInProgress
        viewInstructionToggle.isEnabled = !model.isInProgress
        viewShutter.isEnabled = !model.isInProgress

        // Blank instructions affect both the toggle and the holder; the holder is also affected
        // when isInstructionsVisible is false.
        viewInstructionToggle.gone(model.instructions.isBlank())
        viewInstructionHolder.gone(model.instructions.isBlank() || !model.isInstructionsVisible)
        viewInstructions.text = model.instructions

        // The layout listener also applies a constraint set, and whichever runs last wins. Only
        // render knows the reverse orientations, so the listener keeps the one rendered here.
        renderedOrientation = model.orientation
        // Starting the transition before applyTo animates the change of constraints.
        TransitionManager.beginDelayedTransition(this)
        getConstraintSet(orientation = model.orientation)
            .applyTo(this)
    }

    override fun onDestroy() {}

    /**
     * Cloning keeps every constraint not touched below. The close button and toggle get the
     * negated rotation through the set. The holder is a RotateLayout whose angle is set directly
     * with positive degrees, so that change happens now, not at applyTo. For ANY, only the
     * rotations change and the cloned constraints stay as they are.
     */
    private fun getConstraintSet(orientation: ScreenOrientation) : ConstraintSet {
        val constrains = ConstraintSet()
        constrains.clone(this)

        val degrees = -orientation.toRotationDegrees().toFloat()
        constrains.setRotation(viewClose.id, degrees)
        constrains.setRotation(viewInstructionToggle.id, degrees)
        viewInstructionHolder.angle = orientation.toRotationDegrees().toInt()

        when(orientation) {
            PORTRAIT, PORTRAIT_REVERSE -> setPortraitLayout(constrains)
            LANDSCAPE, LANDSCAPE_REVERSE -> setLandscapeLayout(constrains)
            ANY -> Logger.d("Ignoring ANY orientation")
        }

        return constrains
    }

    /**
     * Portrait: close sits at top-start, the holder spans the bottom edge, and the shutter is
     * centred just above the holder.
     */
    private fun setPortraitLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, TOP, PARENT_ID, TOP, DEFAULT_MARGIN)
        constrains.clear(viewClose.id, BOTTOM)
        constrains.connect(viewClose.id, START, PARENT_ID, START, DEFAULT_MARGIN)
        constrains.clear(viewClose.id, END)

        constrains.clear(viewInstructionHolder.id, TOP)
        constrains.connect(viewInstructionHolder.id, BOTTOM, PARENT_ID, BOTTOM, 0)
        constrains.connect(viewInstructionHolder.id, START, PARENT_ID, START, 0)
        constrains.connect(viewInstructionHolder.id, END, PARENT_ID, END, 0)

        constrains.clear(viewShutter.id, TOP)
        // The shutter's bottom is tied to the holder's top, so the shutter's position depends on
        // where the holder is.
        constrains.connect(viewShutter.id, BOTTOM, viewInstructionHolder.id, TOP, DEFAULT_MARGIN)
        constrains.connect(viewShutter.id, START, PARENT_ID, START)
        constrains.connect(viewShutter.id, END, PARENT_ID, END, 0)

    }

    /**
     * Landscape: close moves to top-end, the holder is centred vertically at the start edge, and
     * the shutter is centred at the bottom.
     */
    private fun setLandscapeLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, TOP, PARENT_ID, TOP, DEFAULT_MARGIN)
        constrains.clear(viewClose.id, BOTTOM)
        constrains.clear(viewClose.id, START)
        constrains.connect(viewClose.id, END, PARENT_ID, END, DEFAULT_MARGIN)

        constrains.connect(viewInstructionHolder.id, TOP, PARENT_ID, TOP)
        constrains.connect(viewInstructionHolder.id, BOTTOM, PARENT_ID, BOTTOM)
        constrains.connect(viewInstructionHolder.id, START, PARENT_ID, START, 0)
        constrains.clear(viewInstructionHolder.id, END)

        constrains.clear(viewShutter.id, TOP)
        constrains.connect(viewShutter.id, BOTTOM, PARENT_ID, BOTTOM, DEFAULT_MARGIN)
        constrains.connect(viewShutter.id, START, PARENT_ID, START)
        constrains.connect(viewShutter.id, END, PARENT_ID, END, 0)

    }

    /**
     * Example: PORTRAIT with rendered PORTRAIT_REVERSE gives PORTRAIT_REVERSE, while LANDSCAPE
     * with rendered PORTRAIT stays LANDSCAPE.
     */
    private fun ScreenOrientation.keepReverse(rendered: ScreenOrientation): ScreenOrientation = when {
        this == PORTRAIT && rendered == PORTRAIT_REVERSE -> rendered
        this == LANDSCAPE && rendered == LANDSCAPE_REVERSE -> rendered
        else -> this
    }

    /**
     * Every value other than ORIENTATION_LANDSCAPE, including undefined, maps to PORTRAIT.
     */
    private fun Int.toScreenOrientation(): ScreenOrientation {
        return when(this) {
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
            else -> ScreenOrientation.PORTRAIT
        }
    }

    data class Model(
        val isInProgress: Boolean,
        val instructions: String,
        val isInstructionsVisible: Boolean,
        val orientation: ScreenOrientation
    )

    companion object {
        /**
         * LAYOUT_TIMEOUT is the debounce window in milliseconds. DEFAULT_MARGIN is passed to
         * ConstraintSet.connect, which takes pixels.
         */
        private const val LAYOUT_TIMEOUT = 300L
        private const val DEFAULT_MARGIN = 40
    }
}
