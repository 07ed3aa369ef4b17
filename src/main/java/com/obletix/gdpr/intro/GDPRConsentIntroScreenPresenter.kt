/*
 * Listens for the intro screen's submit tap and pushes the consent details route onto the
 * navigator. The click stream is subscribed when the view is attached and is bound to the
 * presenter lifecycle.
 */
package com.obletix.gdpr.intro

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.bindToLifecycle
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.rxjava.observer.RxObserver

internal class GDPRConsentIntroScreenPresenter(
    private val lifecycle: PresenterLifecycle,
    private val navigator: Navigator
) : AbstractScreenPresenter<GDPRConsentIntroScreen.View>(), GDPRConsentIntroScreen.Presenter {

    override fun onTakeView(view: GDPRConsentIntroScreen.View) {
        super.onTakeView(view)
        // take(1) completes the stream after the first tap, so a quick double tap cannot push the
        // details route twice.
        view.onSubmitClicked()
            .bindToLifecycle(lifecycle)
            .take(1)
            .doOnNext {
                navigator.push(Route(Destination.GDPR.Details))
            }
            .subscribe(RxObserver())
    }

}
