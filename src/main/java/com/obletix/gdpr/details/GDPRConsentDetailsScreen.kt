/*
 * Declares the contract between the GDPR consent details view and its presenter: the view exposes
 * submit clicks and clicks on two legal links, told apart by ClickUrl.
 */
package com.obletix.gdpr.details

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import io.reactivex.Observable

interface GDPRConsentDetailsScreen {

    interface View : PresenterView<Presenter> {
        fun onSubmitClicked(): Observable<Unit>
        fun onUrlClicked(): Observable<ClickUrl>
    }

    interface Presenter : ScreenPresenter<View>

    interface Model

    sealed class ClickUrl {
        object TermsAndConditions : ClickUrl()
        object PrivacyPolicy : ClickUrl()
    }

}
