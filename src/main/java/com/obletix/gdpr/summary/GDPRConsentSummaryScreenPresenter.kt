/*
 * Runs the summary screen's submit flow. Each tap shows progress and asks the model for a result.
 * On success it resets navigation; on failure it restores the button and shows an error. Because
 * the model turns failures into NetworkError, an error does not end the lifecycle-bound
 * subscription, and a later tap retries.
 */
package com.obletix.gdpr.summary

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.bindToLifecycle
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.observer.RxObserver

internal class GDPRConsentSummaryScreenPresenter(
    private val lifecycle: PresenterLifecycle,
    private val navigator: Navigator,
    private val model: GDPRConsentSummaryScreen.Model
) : AbstractScreenPresenter<GDPRConsentSummaryScreen.View>(), GDPRConsentSummaryScreen.Presenter {

    override fun onTakeView(view: GDPRConsentSummaryScreen.View) {
        super.onTakeView(view)
        view.onSubmitClicked()
            .bindToLifecycle(lifecycle)
            .doOnNext { view.showProgress() }
            .flatMapSingle { model.getSubmitResult() }
            .doOnNext { result ->
                when (result) {
                    GDPRConsentSummaryScreen.SubmitResult.Success -> {
                        // Replaces the navigation stack with a single splash route leading to the
                        // feed, with no transition animation; progress is not hidden on this path.
                        navigator.set(listOf(Route(Destination.Splash(Destination.Feed))), TransitionAnimation.None)
                    }
                    GDPRConsentSummaryScreen.SubmitResult.NetworkError -> {
                        // hideProgress must come first so the button is enabled again for a retry.
                        view.hideProgress()
                        view.showNetworkError()
                    }
                }
            }
            .subscribe(RxObserver())
    }

}
