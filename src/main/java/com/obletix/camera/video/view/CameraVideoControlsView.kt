/*
 * Shows the recording controls over the camera preview: close, an instructions toggle with its
 * text, and the shutter. Clicks on those three views become domain events and are merged into one
 * stream with an internal relay and an orientation watcher. The watcher produces no events but
 * must be subscribed through that stream to run. `render` sets enabled state, visibility, the
 * shutter icon and the layout from the model. Both `render` and the watcher rearrange the same
 * three views by cloning the current constraints and re-anchoring them for portrait or landscape.
 */
package com.obletix.camera.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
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
import com.obletix.camera.video.data.toScreenOrientation
import com.obletix.camera.video.domain.Event
import com.obletix.feature.camera.video.R
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.gone
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CameraVideoControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ScreenView<CameraVideoControlsView.Model, Event> {

    private val viewClose: View by bindView(R.id.view_camera_video_controls_close)
    private val viewInstructions: TextView by bindView(R.id.view_camera_video_controls_instruction)
    private val viewInstructionHolder: RotateLayout by bindView(R.id.view_camera_video_controls_instruction_holder)
    private val viewInstructionToggle: View by bindView(R.id.view_camera_video_controls_toggle)
    private val viewShutter: ImageView by bindView(R.id.view_camera_video_controls_shutter)

    private val events: PublishRelay<Event> = PublishRelay.create()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_video_controls, this, true)
    }

    /**
     * Each caller subscription adds click listeners and a layout listener, and disposing it
     * removes them. The views therefore emit nothing until the returned stream is subscribed.
     */
    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val close: Observable<Event> = viewClose.clicks().map { Event.ClickedClose }
        val instructions: Observable<Event> = viewInstructionToggle.clicks().map { Event.ClickedInstructions }
        val shutter: Observable<Event> = viewShutter.clicks().map { Event.ClickedShutter }

        // Re-applies the constraints whenever the configuration orientation changes
        val changes: Completable = this.layoutChanges()
            .map { context.resources.configuration.orientation }
            .distinctUntilChanged()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui)
            .doOnNext { orientation ->
                TransitionManager.beginDelayedTransition(this)
                // The raw configuration value is read on each layout pass. `distinctUntilChanged`
                // drops passes that keep the same orientation. The debounce then waits for 300 ms
                // with no new value, so a rotation that flips the value more than once applies
                // only the last one. `observeOn` returns to the UI scheduler because the
                // constraint change touches views.
                getConstraintSet(orientation.toScreenOrientation()).applyTo(this)
            }
            .ignoreElements()

        // `changes` is merged only for its side effect, since `ignoreElements` lets no items
        // through. An error in it would still end the whole merged stream.
        return events
            .mergeWith(close)
            .mergeWith(instructions)
            .mergeWith(changes)
            .mergeWith(shutter)
    }

    /**
     * While an operation is in progress, all three controls are disabled so no new click events
     * can start.
     */
    override fun render(model: Model) {
        viewClose.isEnabled = !model.isInProgress
        viewInstructionToggle.isEnabled = !model.isInProgress
        viewShutter.isEnabled = !model.isInProgress

        // Blank text hides both the toggle and the text. For example, instructions of "  " with
        // `isInstructionsVisible` true still hide both. The text shows only when it is non-blank
        // and the flag is set.
        viewInstructionToggle.gone(model.instructions.isBlank())
        viewInstructions.gone(model.instructions.isBlank() || !model.isInstructionsVisible)
        viewInstructions.text = model.instructions

        if (model.isRecording) {
            viewShutter.setImageResource(R.drawable.ic_shutter_active)
        } else {
            viewShutter.setImageResource(R.drawable.ic_shutter)
        }

        // Constraints are reapplied on every render, so the model's orientation can override the
        // layout set by the debounced watcher, and the watcher can override the model's.
        TransitionManager.beginDelayedTransition(this)
        getConstraintSet(model.orientation).applyTo(this)
    }

    /**
     * Cloning keeps every constraint in the inflated layout, so only the anchors that the helpers
     * connect or clear are changed. For ANY, the clone is returned unchanged, and applying it
     * keeps the current arrangement.
     */
    private fun getConstraintSet(orientation: ScreenOrientation): ConstraintSet {
        val constrains = ConstraintSet()
        constrains.clone(this)

        when (orientation) {
            ScreenOrientation.PORTRAIT,
            ScreenOrientation.PORTRAIT_REVERSE -> setPortraitLayout(constrains)

            ScreenOrientation.LANDSCAPE,
            ScreenOrientation.LANDSCAPE_REVERSE -> setLandscapeLayout(constrains)

            ScreenOrientation.ANY -> Logger.d("Ignoring ANY orientation")
        }
        return constrains
    }

    /**
     * Close goes to the top-start corner. The instruction holder spans the bottom edge. The
     * shutter is centred horizontally, 40 above the holder, so it moves up when instructions take
     * space. Margins passed to `connect` are in pixels.
     */
    private fun setPortraitLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, TOP, PARENT_ID, TOP, 40)
        constrains.clear(viewClose.id, BOTTOM)
        constrains.connect(viewClose.id, START, PARENT_ID, START, 40)
        constrains.clear(viewClose.id, END)

        constrains.clear(viewInstructionHolder.id, TOP)
        constrains.connect(viewInstructionHolder.id, BOTTOM, PARENT_ID, BOTTOM, 0)
        constrains.connect(viewInstructionHolder.id, START, PARENT_ID, START, 0)
        constrains.connect(viewInstructionHolder.id, END, PARENT_ID, END, 0)

        constrains.clear(viewShutter.id, TOP)
        constrains.connect(viewShutter.id, BOTTOM, viewInstructionHolder.id, TOP, 40)
        constrains.connect(viewShutter.id, START, PARENT_ID, START)
        constrains.connect(viewShutter.id, END, PARENT_ID, END, 0)
    }

    /**
     * Close moves to the top-end corner. The holder is centred vertically against the start edge
     * with its end cleared. The shutter is tied to the parent bottom rather than to the holder, so
     * the two can overlap.
     */
    private fun setLandscapeLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, TOP, PARENT_ID, TOP, 40)
        constrains.clear(viewClose.id, BOTTOM)
        constrains.clear(viewClose.id, START)
        constrains.connect(viewClose.id, END, PARENT_ID, END, 40)

        constrains.connect(viewInstructionHolder.id, TOP, PARENT_ID, TOP)
        constrains.connect(viewInstructionHolder.id, BOTTOM, PARENT_ID, BOTTOM)
        constrains.connect(viewInstructionHolder.id, START, PARENT_ID, START, 0)
        constrains.clear(viewInstructionHolder.id, END)

        constrains.clear(viewShutter.id, TOP)
        constrains.connect(viewShutter.id, BOTTOM, PARENT_ID, BOTTOM, 40)
        constrains.connect(viewShutter.id, START, PARENT_ID, START)
        constrains.connect(viewShutter.id, END, PARENT_ID, END, 0)
    }

    /**
     * Nothing is released here; the subscriptions from `onCreate` end when the caller disposes
     * them.
     */
    override fun onDestroy() = Unit

    /**
     * Immutable state passed to `render`. `orientation` chooses the constraint set and
     * `instructions` drives both the toggle and the text.
     */
    data class Model(
        val isInProgress: Boolean,
        val isRecording: Boolean,
        val instructions: String,
        val isInstructionsVisible: Boolean,
        val orientation: ScreenOrientation
    )
}
