/*
 * Presenter for the license details screen, keeping no state of its own: the view's data request
 * returns the model's Single unchanged, and back clicks go to the navigator.
 */
package com.obletix.license.details.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.legal.LicenseDetails
import com.obletix.license.details.LicenseDetailsScreen
import com.obletix.navigation.Navigator

import io.reactivex.Single

class LicenseDetailsScreenPresenter(
    private val navigator: Navigator,
    private val model: LicenseDetailsScreen.Model
) : AbstractScreenPresenter<Any>(), LicenseDetailsScreen.Presenter {
    override fun getLibrary(): Single<LicenseDetails> {
        return model.getLibrary()
    }

    override fun onNavigateBackClick() {
        // Reached from the app bar's back button that the view wires up.
        navigator.pop()
    }
}
