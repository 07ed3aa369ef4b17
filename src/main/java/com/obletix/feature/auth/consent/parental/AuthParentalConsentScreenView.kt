/*
 * Renders the parental consent screen and turns taps on its submit button into ClickedAccept
 * events for the flow. Each model it receives sets the progress indicator and disables the button
 * while a consent request is in progress, so the view keeps no state of its own.
 */
package com.obletix.feature.auth.consent.parental

import com.obletix.feature.auth.consent.parental.R
import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.show
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.feature.auth.consent.parental.domain.Model
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class AuthParentalConsentScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_auth_consent_parental_progress)
    private val viewSubmit: MaterialButton by bindView(R.id.screen_auth_consent_parental_submit)

    /**
     * Every tap maps to the same ClickedAccept event, and repeated taps are filtered by the update
     * logic, not here.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> =
        viewSubmit.clicks().map { Event.ClickedAccept }

    override fun render(model: Model) {
        viewProgress.show(model.isInProgress)
        // Disabling the button while in progress stops a second tap from being sent before the
        // screen moves on.
        viewSubmit.isEnabled = !model.isInProgress
    }

    override fun onDestroy() {
    }
}
