/*
 * Controller for the GDPR consent summary screen. The model is built from application-wide
 * dependencies: the legal API and the scheduler pool. The presenter combines the activity's
 * navigator, a ControllerLifecycle wrapping this controller, and the model it is given.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen
import com.obletix.gdpr.summary.GDPRConsentSummaryScreenModel
import com.obletix.gdpr.summary.GDPRConsentSummaryScreenPresenter
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.ControllerLifecycle
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController

internal class GDPRConsentSummaryScreenController(
    params: Bundle = Bundle.EMPTY,
) : LifecycleScreenController<GDPRConsentSummaryScreen.Model, GDPRConsentSummaryScreen.View, GDPRConsentSummaryScreen.Presenter>(params) {
    override val layout = R.layout.screen_gdpr_consent_summary

    /**
     * Takes only application-scoped dependencies, so the model needs nothing from the activity
     * component.
     */
    override fun onCreateModel(component: ApplicationComponent): GDPRConsentSummaryScreen.Model {
        return GDPRConsentSummaryScreenModel(
            api = component.legalApi,
            scheduler = component.schedulerPool,
        )
    }

    override fun onCreatePresenter(component: ActivityComponent, model: GDPRConsentSummaryScreen.Model): GDPRConsentSummaryScreen.Presenter {
        return GDPRConsentSummaryScreenPresenter(
            lifecycle = ControllerLifecycle(this),
            navigator = component.navigator,
            model = model,
        )
    }
}
