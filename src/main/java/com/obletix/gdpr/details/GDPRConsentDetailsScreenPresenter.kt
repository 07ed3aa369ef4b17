/*
 * Connects the consent details view's clicks to navigation. When a view is taken, it subscribes to
 * link clicks and to submit clicks. Each stream is bound to the presenter lifecycle and limited to
 * its first event. A link click opens the matching legal page, and submit pushes the GDPR summary
 * route.
 */
package com.obletix.gdpr.details

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.bindToLifecycle
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.ClickUrl
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.Presenter
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.View
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.rxjava.observer.RxObserver

class GDPRConsentDetailsScreenPresenter(
    private val lifecycle: PresenterLifecycle,
    private val navigator: Navigator
) : AbstractScreenPresenter<View>(), Presenter {

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Because of take(1), only the first link click after this view is taken navigates. Later
        // link clicks are ignored until onTakeView runs again.
        view.onUrlClicked()
            .bindToLifecycle(lifecycle)
            .take(1)
            .doOnNext { url ->
                when (url) {
                    ClickUrl.TermsAndConditions -> navigator.goToTermsAndConditions()
                    ClickUrl.PrivacyPolicy -> navigator.goToPrivacyPolicy()
                }
            }
            .subscribe(RxObserver())

        // Submit is also limited to one event, so repeated taps push the summary route once per
        // taken view.
        view.onSubmitClicked()
            .bindToLifecycle(lifecycle)
            .take(1)
            .doOnNext { navigator.push(Route(Destination.GDPR.Summary)) }
            .subscribe(RxObserver())
    }

}
