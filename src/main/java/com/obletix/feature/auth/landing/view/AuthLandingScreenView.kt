/*
 * Landing screen view that turns taps on its action button into GetStartedClicked events and
 * redraws itself from each Model. The button is disabled while a request is in progress, and the
 * logo is picked from the application flavour.
 */
package com.obletix.feature.auth.landing.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.auth.landing.R
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour
import com.obletix.ui.bindView
import com.obletix.ui.gone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class AuthLandingScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewAction: MaterialButton by bindView(R.id.screen_auth_landing_action)
    private val viewLogo: ImageView by bindView(R.id.screen_auth_landing_logo)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        return viewAction.clicks().map { Event.GetStartedClicked }
    }

    override fun render(model: Model) {
        // Disabling the button during isInProgress stops further taps from emitting more
        // GetStartedClicked events while a request is pending.
        viewAction.isEnabled = !model.isInProgress

        // Only an Unknown flavour changes the logo's visibility here.
        viewLogo.gone(model.flavour == ApplicationFlavour.Unknown)
        when(model.flavour) {
            // Labs gets its own logo; every other flavour, Unknown included, falls back to the
            // default logo.
            ApplicationFlavour.Labs -> viewLogo.setImageResource(R.drawable.ic_labs_logo)
            else -> viewLogo.setImageResource(R.drawable.deco_obletix_logo)
        }
    }

    override fun onDestroy() {}

}
