/*
 * Controller for the GDPR consent details screen. It binds the details layout and creates a model
 * that needs no dependencies. Its presenter is built from the activity's navigator and a
 * ControllerLifecycle wrapping this controller. The model is not handed to the presenter, and the
 * params Bundle is only forwarded to the base class.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.gdpr.details.GDPRConsentDetailsScreen
import com.obletix.gdpr.details.GDPRConsentDetailsScreenModel
import com.obletix.gdpr.details.GDPRConsentDetailsScreenPresenter
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.ControllerLifecycle
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController

internal class GDPRConsentDetailsScreenController(
    params: Bundle = Bundle.EMPTY,
) : LifecycleScreenController<GDPRConsentDetailsScreen.Model, GDPRConsentDetailsScreen.View, GDPRConsentDetailsScreen.Presenter>(params) {
    override val layout = R.layout.screen_gdpr_consent_details

    override fun onCreateModel(component: ApplicationComponent): GDPRConsentDetailsScreen.Model {
        return GDPRConsentDetailsScreenModel()
    }

    override fun onCreatePresenter(component: ActivityComponent, model: GDPRConsentDetailsScreen.Model): GDPRConsentDetailsScreen.Presenter {
        return GDPRConsentDetailsScreenPresenter(
            lifecycle = ControllerLifecycle(this),
            navigator = component.navigator,
        )
    }
}
