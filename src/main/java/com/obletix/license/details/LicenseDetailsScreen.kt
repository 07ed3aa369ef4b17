/*
 * Declares the license details contract, where Model and Presenter both hand out the details as a
 * Single and the Presenter also handles back navigation.
 */
package com.obletix.license.details

import com.obletix.base.architecture.ScreenPresenter
import com.obletix.legal.LicenseDetails
import io.reactivex.Single

/**
 * License details screen
 */
interface LicenseDetailsScreen {

    interface Model {
        fun getLibrary(): Single<LicenseDetails>
    }

    interface Presenter : ScreenPresenter<Any> {
        fun getLibrary(): Single<LicenseDetails>
        fun onNavigateBackClick()
    }
}
