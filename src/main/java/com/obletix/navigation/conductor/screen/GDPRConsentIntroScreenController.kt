/*
 * Controller for the GDPR consent intro screen. It inflates the intro layout and creates a model
 * with no constructor arguments. Its presenter is built from the activity's navigator and a
 * ControllerLifecycle wrapping this controller. The created model is not passed to that presenter,
 * and the params Bundle is only forwarded to the base class.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.gdpr.intro.GDPRConsentIntroScreen
import com.obletix.gdpr.intro.GDPRConsentIntroScreenModel
import com.obletix.gdpr.intro.GDPRConsentIntroScreenPresenter
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.ControllerLifecycle
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController

internal class GDPRConsentIntroScreenController(
    params: Bundle = Bundle.EMPTY,
) : LifecycleScreenController<GDPRConsentIntroScreen.Model, GDPRConsentIntroScreen.View, GDPRConsentIntroScreen.Presenter>(params) {
    override val layout = R.layout.screen_gdpr_consent_intro

    override fun onCreateModel(component: ApplicationComponent): GDPRConsentIntroScreen.Model {
        return GDPRConsentIntroScreenModel()
    }

    override fun onCreatePresenter(component: ActivityComponent, model: GDPRConsentIntroScreen.Model): GDPRConsentIntroScreen.Presenter {
        return GDPRConsentIntroScreenPresenter(
            lifecycle = ControllerLifecycle(this),
            navigator = component.navigator,
        )
    }
}
