/*
 * Contract for the summary screen: the view reports submit taps and shows progress or errors, the
 * presenter drives it, and the model turns a submit into a Single result.
 */
package com.obletix.gdpr.summary

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter

import io.reactivex.Observable
import io.reactivex.Single

internal interface GDPRConsentSummaryScreen {

    interface View : PresenterView<Presenter> {
        fun onSubmitClicked(): Observable<Unit>
        fun showProgress()
        fun hideProgress()
        fun showNetworkError()
    }

    interface Presenter : ScreenPresenter<View>

    interface Model {
        fun getSubmitResult(): Single<SubmitResult>
    }

    /**
     * Failures come back as NetworkError values rather than as Single errors.
     */
    sealed class SubmitResult {
        object Success : SubmitResult()
        object NetworkError : SubmitResult()
    }

}
