/*
 * An Android layout that acts as the screen view for communication preferences, turning Model
 * updates into widget state and user actions into Event values. onFinishInflate sets the toolbar
 * title. onCreate then attaches the back, email and phone listeners, which all push into one relay
 * that it returns as the event stream. render drives the progress bar, switch enablement, switch
 * checked state and error toasts from each model.
 */
package com.obletix.preferences.communication.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.error.ErrorResult
import com.obletix.feature.preferences.communication.R
import com.obletix.feature.show
import com.obletix.mobius.ScreenView
import com.obletix.preferences.communication.domain.Event
import com.obletix.preferences.communication.domain.Model
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView
import io.reactivex.Observable

class CommunicationPreferencesScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ScreenView<Model, Event> {

    private val viewAppBar: AppBarView by bindView(R.id.screen_communication_preferences_appbar)

    private val viewEmailToggle: SwitchMaterial by bindView(R.id.screen_communication_preferences_email_toggle)
    private val viewPhoneToggle: SwitchMaterial by bindView(R.id.screen_communication_preferences_phone_toggle)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_communication_preferences_progress)

    /**
     * A PublishRelay never emits terminal events and only delivers to current subscribers, so any
     * event accepted before the stream is subscribed is dropped.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewAppBar.setTitle(R.string.communication_preferences_title)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        viewAppBar.setOnBackClicked { events.accept(Event.NavigateBack) }
        // Each change of the switch's checked state fires this listener, including changes made in
        // code. When render flips isChecked, the switch therefore also emits a toggle event.
        viewEmailToggle.setOnCheckedChangeListener { _, checked ->
            events.accept(Event.EmailToggle(checked))
        }
        viewPhoneToggle.setOnCheckedChangeListener { _, checked ->
            events.accept(Event.PhoneToggle(checked))
        }
        return events
    }

    override fun render(model: Model) {
        viewProgress.show(model.isInProgress)

        // Switches stay disabled until data has loaded and during any request. For example,
        // isDataLoaded true with isInProgress true leaves both switches disabled.
        viewEmailToggle.isEnabled = model.isDataLoaded && !model.isInProgress
        viewPhoneToggle.isEnabled = model.isDataLoaded && !model.isInProgress

        viewEmailToggle.isChecked = model.isEmailAllowed
        viewPhoneToggle.isChecked = model.isPhoneAllowed

        // The toast appears on every render call whose model still holds a non-null error.
        model.error?.also {
            when (it) {
                is ErrorResult.Api -> Toast.makeText(context, it.error, Toast.LENGTH_LONG).show()
                // Network carries no message, so a generic string resource is shown instead.
                ErrorResult.Network -> Toast.makeText(context, R.string.generic_failed_error, Toast.LENGTH_LONG).show()
                is ErrorResult.Unknown -> Toast.makeText(context, it.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {

    }
}
