/*
 * Controller for the license details screen. A LicenseDetails value is encoded to JSON and stored
 * in the arguments Bundle. It is decoded back to build the model, which the presenter receives
 * with the activity's navigator.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.legal.LicenseDetails
import com.obletix.license.details.LicenseDetailsScreen
import com.obletix.license.details.model.LicenseDetailsScreenModel
import com.obletix.license.details.presenter.LicenseDetailsScreenPresenter
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

internal class LicenseDetailsScreenController(
    params: Bundle = Bundle.EMPTY,
) : LifecycleScreenController<LicenseDetailsScreen.Model, Any, LicenseDetailsScreen.Presenter>(params) {
    /**
     * Decoded anew on each read, using the same serializer and default Json settings as the
     * secondary constructor, so the two must stay in step.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val license get() = Json.decodeFromString(LicenseDetails.serializer(), args.getString("license").orEmpty())
    override val layout = R.layout.screen_license_details

    @OptIn(ExperimentalSerializationApi::class)
    constructor(license: LicenseDetails) : this(
        params = Bundle().apply {
            // Stored as a JSON string so the whole license fits in one Bundle entry.
            putString("license", Json.encodeToString(LicenseDetails.serializer(), license))
        }
    )

    override fun onCreateModel(component: ApplicationComponent): LicenseDetailsScreen.Model {
        return LicenseDetailsScreenModel(license)
    }

    override fun onCreatePresenter(component: ActivityComponent, model: LicenseDetailsScreen.Model): LicenseDetailsScreen.Presenter {
        return LicenseDetailsScreenPresenter(
            navigator = component.navigator,
            model = model,
        )
    }
}
