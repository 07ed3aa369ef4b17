/*
 * Android layout that serves as the parental consent screen's view in a Mobius-style loop.
 * onCreate turns each tap on the agree button into an AgreeClicked event, and render maps each
 * incoming Model back onto the widgets.
 */
package com.obletix.consent.parental.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.consent.parental.domain.Event
import com.obletix.consent.parental.domain.Model
import com.obletix.feature.consent.parental.R
import com.obletix.feature.show
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import io.reactivex.Observable

class ParentalConsentScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ScreenView<Model, Event> {

    private val viewAgree: MaterialButton by bindView(R.id.screen_parental_consent_action)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_parental_consent_progress)

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        return viewAgree.clicks().map { Event.AgreeClicked }
    }

    override fun render(model: Model) {
        // The button is disabled while a request is running or navigation is under way, so
        // repeated taps emit no further events.
        viewAgree.isEnabled = !model.isInProgress && !model.isInNavigation
        viewProgress.show(model.isInProgress)
        // Any error in the model appears as a long toast on every render that still carries it.
        model.error?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {

    }
}
