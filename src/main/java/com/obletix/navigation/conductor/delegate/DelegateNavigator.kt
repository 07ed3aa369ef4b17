/*
 * Implements the app's Navigator on a Conductor router attached to the activity's container.
 * Destinations become RouterTransactions through DestinationParser and
 * DelegateTransitionHandlerProvider, while media, barcode, preview and feedback requests build
 * their controllers directly and go through display. A screen that returns a result gets the
 * current top of the backstack as its targetController when that top implements the matching
 * listener interface. Dialog-style screens become the root of a child router of the top
 * controller, and pop drains that child router before the main backstack. After each change the
 * window background switches to the splash drawable for the splash screen and to the primary
 * drawable for any other screen.
 */
package com.obletix.navigation.conductor.delegate

import android.app.Activity
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.obletix.activity.UserActivity
import com.obletix.barcode.Barcode
import com.obletix.config.CameraConfig
import com.obletix.config.FeatureConfig
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.navigation.conductor.DestinationParser
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.controller.ActivityController
import com.obletix.navigation.conductor.controller.BarcodeController
import com.obletix.navigation.conductor.controller.CameraBarcodeController
import com.obletix.navigation.conductor.controller.CameraPhotoController
import com.obletix.navigation.conductor.controller.CameraVideoController
import com.obletix.navigation.conductor.controller.ExternalCameraPhotoController
import com.obletix.navigation.conductor.controller.ExternalCameraVideoController
import com.obletix.navigation.conductor.controller.ExternalGalleryPhotoController
import com.obletix.navigation.conductor.controller.ExternalGalleryVideoController
import com.obletix.navigation.conductor.controller.FeedbackController
import com.obletix.navigation.conductor.controller.PhoneCountryListController
import com.obletix.navigation.conductor.controller.PhotoEditController
import com.obletix.navigation.conductor.controller.SplashController
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.screen.ChartPreviewScreenController
import com.obletix.navigation.conductor.screen.PhotoPreviewScreenController
import com.obletix.navigation.conductor.screen.SurveyTransactionScreenController
import com.obletix.navigation.conductor.screen.VideoEditScreenController
import com.obletix.navigation.conductor.screen.VideoPreviewScreenController
import com.obletix.navigation.conductor.screen.WebScreenController
import com.obletix.navigation.conductor.transition.DelegateTransitionHandlerProvider
import com.obletix.navigation.conductor.transition.NavigationListener
import com.obletix.navigation.data.DisplayMode
import com.obletix.navigation.data.Refreshable
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.survey.SurveyTransaction

/**
 * The saved state Bundle is handed to Conductor, so a recreated activity gets its previous
 * backstack back instead of an empty router.
 */
internal class DelegateNavigator(
    private val activity: Activity,
    private val camera: CameraConfig,
    feature: FeatureConfig,
    private val log: LogService,
    private val container: ViewGroup,
    state: Bundle
) : Navigator {

    /**
     * Turns a Destination into the Controller that shows it; only toTransaction calls it, so
     * start, push, replace and set all go through it.
     */
    private val parser = DestinationParser(feature, activity.resources)

    /**
     * The only router owned here; getTopController and getChildRouter read its backstack, so every
     * method works on the same stack.
     */
    private val router = Conductor.attachRouter(
        activity,
        container,
        state
    )

    /**
     * Maps a TransitionAnimation to a change handler; toTransaction uses the route's own enter and
     * exit handlers, while display uses one handler for both directions.
     */
    private val transitions: DelegateTransitionHandlerProvider = DelegateTransitionHandlerProvider()

    init {
        // Registered once, in the constructor, so every later change on the main router is
        // reported to NavigationListener.
        router.addChangeListener(NavigationListener(activity))
    }

    /**
     * Nothing to prepare here, because the router is attached and listening as soon as the
     * constructor finishes.
     */
    override fun init() {}

    override fun refresh() {
        val top = getTopController()
        // An empty backstack or a top screen that is not Refreshable makes refresh do nothing.
        if (top is Refreshable) {
            top.onRefresh()
        }
    }

    override fun start(destination: Destination) {
        // Only a router without a root gets the destination, shown as a single route with no
        // animation; when a root already exists, for example one restored from the saved state,
        // the destination is ignored and only the window background is brought in line with the
        // top screen.
        if (!router.hasRootController()) {
            set(
                listOf(Route(destination, TransitionAnimation.None, TransitionAnimation.None)),
                TransitionAnimation.None
            )
        } else if (getTopController() is SplashController) {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_splash)
        } else {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_primary)
        }
    }

    override fun push(route: Route) {
        // When the router reports no activity, the call is dropped before anything changes;
        // replace and set guard the same way.
        router.activity ?: return
        val transaction = route.toTransaction()
        transaction.controller.apply {
            // The target is read before the push, so it is the screen being covered and can get
            // results back; after pushController, getTopController would return the new controller
            // itself.
            targetController = getTopController()
        }
        router.pushController(transaction)

        if (route.destination is Destination.Splash) {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_splash)
        } else {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_primary)
        }
    }

    override fun replace(route: Route) {
        router.activity ?: return
        // Unlike push, no targetController is set, so the replacing screen has no link to the
        // screen it replaces.
        router.replaceTopController(route.toTransaction())

        if (route.destination is Destination.Splash) {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_splash)
        } else {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_primary)
        }
    }

    override fun set(routes: List<Route>, animation: TransitionAnimation) {
        router.activity ?: return
        // The whole backstack is swapped in one step: each transaction keeps its route's own enter
        // and exit handlers, and the given animation only drives the switch from the old stack to
        // the new one.
        router.setBackstack(
            routes.map { it.toTransaction() },
            transitions.getHandler(animation)
        )

        // The last route is the one on screen, so it decides the background; an empty list gives
        // null here and falls through to the primary background.
        val route = routes.lastOrNull()

        if (route?.destination is Destination.Splash) {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_splash)
        } else {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_primary)
        }
    }

    override fun pop(): Boolean {
        // A dialog shown in the top controller's child router is closed first; the main backstack
        // is asked only when the child router has nothing to handle.
        getChildRouter()?.let {
            if (it.handleBack()) return true
        }
        // The router's answer is returned as is, so false tells the caller that back was not
        // handled here.
        return router.handleBack()
    }

    override fun getBarcode(requestId: Long) {
        val controller = CameraBarcodeController(
            requestId
        )
        // With an empty backstack, or a top screen that is not a MediaResultListener, the scanner
        // gets no target; the other media methods below follow the same rule.
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun showBarcode(requestId: Long, barcode: Barcode) {
        val controller = BarcodeController(
            requestId,
            barcode
        )
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun getCameraImage(requestId: Long, config: MediaScreenConfig) {
        // The internal camera screen gets the MediaScreenConfig; the external fallback takes only
        // the request id, so config is not used on that path.
        val controller:Controller = if (camera.isInternalCameraSupported) {
            CameraPhotoController(requestId, config)
        } else {
            ExternalCameraPhotoController(requestId)
        }
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun editCameraImage(requestId: Long, url: String, config: MediaScreenConfig) {
        val controller = PhotoEditController(requestId, url, config)
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun getExternalCameraImage(requestId: Long) {
        val controller = ExternalCameraPhotoController(requestId)
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun getCameraVideo(requestId: Long, config: MediaScreenConfig) {
        val controller = CameraVideoController(requestId, config)
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun editCameraVideo(requestId: Long, url: String, config: MediaScreenConfig) {
        val controller = VideoEditScreenController(requestId, url, config)
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun getExternalCameraVideo(requestId: Long) {
        val controller = ExternalCameraVideoController(requestId)
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun getGalleryImage(requestId: Long) {
        val controller = ExternalGalleryPhotoController(requestId)
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun getGalleryVideo(requestId: Long) {
        val controller = ExternalGalleryVideoController(requestId)
        getTopController()?.let {
            if (it is MediaResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    /**
     * The enter animation drives pushing this screen and the exit animation drives popping it.
     */
    private fun Route.toTransaction(): RouterTransaction = RouterTransaction
        .with(parser.getController(destination))
        .pushChangeHandler(transitions.getHandler(enter))
        .popChangeHandler(transitions.getHandler(exit))

    override fun getPhoneCountry(requestId: Long) {
        val controller = PhoneCountryListController(requestId)
        getTopController()?.let {
            // Country results use their own listener type, so a top screen that only implements
            // MediaResultListener gets no target here.
            if (it is PhoneCountryListController.ResultListener) {
                controller.targetController = it
            }
        }
        display(controller, DisplayMode.DISPLAY)
    }

    override fun goToImagePreview(url: String) {
        val controller = PhotoPreviewScreenController(url)
        // Shown as a dialog in the top controller's child router, so it sits over the current
        // screen and pop closes it first.
        display(controller, DisplayMode.DIALOG)
    }

    override fun goToVideoPreview(url: String) {
        val controller = VideoPreviewScreenController(url, 4)
        // Uses the default mode, so the video preview is pushed on the main backstack with a
        // slide, unlike the image and chart previews.
        display(controller)
    }

    override fun goToChartPreview(url: String) {
        val controller = ChartPreviewScreenController(url, 4)
        display(controller, DisplayMode.DIALOG)
    }

    override fun goToSurveyTransaction(transaction: SurveyTransaction) {
        val controller = SurveyTransactionScreenController(transaction)
        getTopController()?.let {
            if (it is SurveyTransactionScreenController.OnSurveySubmissionAnswerListener) {
                controller.targetController = it
            }
        }
        // Pushed on the main backstack with the default slide; the target is set only when the top
        // screen listens for survey answers.
        display(controller)
    }

    override fun goToUserActivity(activity: UserActivity) {
        val controller = ActivityController(activity)
        display(controller, DisplayMode.DIALOG)
    }

    override fun goToPrivacyPolicy() {
        // The URL comes from string resources and goes through goToWeb, so the same mailto, local
        // and external routing applies.
        goToWeb(activity.getString(R.string.url_privacy_policy))
    }

    override fun goToTermsAndConditions() {
        goToWeb(activity.getString(R.string.url_terms_and_conditions))
    }

    override fun goToWeb(url: String) {
        // Order matters. mailto links go to an email client. Links on the "com.obletix" host
        // open in the in-app web screen. Anything else opens in a Custom Tab.
        if (MailTo.isMailTo(url)) {
            goToMail(url)
        } else if (isLocalUrl(url)) {
            // Pushed on the main backstack with the default DISPLAY mode.
            val controller = WebScreenController(url)
            display(controller, animation = TransitionAnimation.Slide())
        } else {
            goToExternalUrl(url)
        }
    }

    override fun goToFeedbackByEmail() {
        // The message/rfc822 type limits the chooser to apps that can send email; the recipient
        // and subject come from string resources.
        ShareCompat
            .IntentBuilder
            .from(activity)
            .apply {
                setType("message/rfc822")
                addEmailTo(activity.getString(R.string.feedback_email))
                setSubject(activity.getString(R.string.feedback_subject))
                setChooserTitle(R.string.help_email_client_chooser)
                startChooser()
            }
    }

    override fun goToFeedbackScreen() {
        val controller = FeedbackController()
        display(controller, DisplayMode.DIALOG)
    }

    /**
     * Wraps a controller in a transaction that uses the same handler for push and pop, then shows
     * it according to mode.
     */
    private fun display(
        controller: Controller,
        mode: DisplayMode = DisplayMode.DISPLAY,
        animation: TransitionAnimation = TransitionAnimation.Slide()
    ) {
        log.debug("display $controller mode: $mode")
        val handler = transitions.getHandler(animation)
        val transaction = RouterTransaction.with(controller)
            .pushChangeHandler(handler)
            .popChangeHandler(handler)

        // A failing router call is logged rather than thrown, and the background below is still
        // updated.
        runCatching {
            when (mode) {
                DisplayMode.SET_ROOT -> router.setRoot(transaction)
                DisplayMode.DISPLAY -> router.pushController(transaction)
                DisplayMode.REPLACE -> router.replaceTopController(transaction)
                DisplayMode.DIALOG -> {
                    // DIALOG needs a top controller to host it; with an empty backstack nothing is
                    // shown, and the handler built above is not used on this path.
                    getChildRouter()?.apply {
                        // This lets back remove the dialog's only controller, which is how pop
                        // closes a dialog before touching the main backstack.
                        setPopsLastView(true)
                        // setRoot replaces any dialog already in the child router, so only one
                        // dialog is shown at a time.
                        setRoot(RouterTransaction.with(controller))
                    }
                }
            }
        }.onFailure {
            log.error(it)
        }

        // The background follows the controller type in every mode, including a DIALOG that could
        // not be shown.
        if (controller is SplashController) {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_splash)
        } else {
            activity.window.setBackgroundDrawableResource(R.drawable.bg_primary)
        }
    }

    private fun getTopController(): Controller? {
        val transactions = router.backstack
        // The last transaction in the backstack is the visible screen; an empty backstack gives
        // null.
        return transactions.lastOrNull()?.controller
    }

    private fun getChildRouter(): Router? {
        // Uses the same container as the main router and a null tag, so push, pop and display all
        // reach the same child router of a given top controller.
        return getTopController()?.getChildRouter(container, null)
    }

    private fun goToMail(url: String) {
        runCatching {
            MailTo.parse(url)?.let {
                ShareCompat
                    .IntentBuilder
                    .from(activity)
                    .apply {
                        setType("message/rfc822")
                        addEmailTo(it.to.orEmpty())
                        setSubject(it.subject.orEmpty())
                        setChooserTitle(R.string.help_email_client_chooser)
                        startChooser()
                    }
            }
        }.onFailure {
            log.error(it)
        }
    }

    private fun goToExternalUrl(url: String) {
        // The Custom Tab toolbar takes the app's primary color, so the external page still matches
        // the app.
        val builder = CustomTabsIntent.Builder().apply {
            setToolbarColor(
                ContextCompat.getColor(activity, R.color.colorPrimary)
            )
        }
        val intent = builder.build()
        intent.launchUrl(activity, Uri.parse(url))
    }

    private fun isLocalUrl(url: String): Boolean = runCatching {
        Uri.parse(url).host == "com.obletix"
    }.getOrElse {
        // A URL that cannot be parsed is logged and treated as not local, so goToWeb sends it to a
        // Custom Tab.
        log.error(it)
        false
    }
}
