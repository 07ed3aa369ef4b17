/*
 * Declares the consent intro contract: the View exposes submit clicks as an Observable, while
 * Presenter adds nothing to ScreenPresenter and Model is empty.
 */
package com.obletix.gdpr.intro

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import io.reactivex.Observable

/**
 * General Data Protection Regulation (GDPR) consent intro screen
 */
interface GDPRConsentIntroScreen {

    interface View : PresenterView<Presenter> {
        fun onSubmitClicked(): Observable<Unit>
    }

    interface Presenter : ScreenPresenter<View>

    interface Model
}
