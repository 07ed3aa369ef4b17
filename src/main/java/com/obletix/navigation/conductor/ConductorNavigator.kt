/*
 * Routes every navigation call to a DelegateNavigator that is built only once init() runs. That
 * delegate gets the host activity, its state, the UI content container and the camera, feature and
 * log configs. The delegate stays null until init(), so any call made before then does nothing. In
 * that case the Unit-returning methods simply return Unit and pop() reports false.
 */
package com.obletix.navigation.conductor

import com.obletix.activity.UserActivity
import com.obletix.barcode.Barcode
import com.obletix.config.CameraConfig
import com.obletix.config.FeatureConfig
import com.obletix.content.UiContentHolder
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.navigation.conductor.delegate.DelegateNavigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.ActivityInstance

class ConductorNavigator(
    private val activity: ActivityInstance,
    private val camera: CameraConfig,
    private val feature: FeatureConfig,
    private val log: LogService,
    private val ui: UiContentHolder
) : Navigator {

    /**
     * Every forwarding method reads this through a safe call, so it needs no lock or check of its
     * own; the value is whatever init() last assigned.
     */
    private var delegate: Navigator? = null

    /**
     * Reads activity.activity, activity.state and ui.content at the moment it runs, so those must
     * be ready by then. A second call builds a fresh DelegateNavigator and drops the reference to
     * the previous one.
     */
    override fun init() {
        delegate = DelegateNavigator(
            activity = activity.activity,
            camera = camera,
            feature = feature,
            log = log,
            container = ui.content,
            state = activity.state
        )
    }

    /**
     * The elvis to Unit gives the Unit-returning forwards the same result type whether or not a
     * delegate exists yet.
     */
    override fun refresh() = delegate?.refresh() ?: Unit

    override fun start(destination: Destination) = delegate?.start(destination) ?: Unit

    override fun push(route: Route) = delegate?.push(route) ?: Unit

    override fun replace(route: Route) = delegate?.replace(route) ?: Unit

    override fun set(routes: List<Route>, animation: TransitionAnimation) = delegate?.set(routes, animation) ?: Unit

    /**
     * Unlike the other forwards, this one has a real result; before init() it is false.
     */
    override fun pop(): Boolean = delegate?.pop() ?: false

    /**
     * Barcode, camera, gallery and phone-country requests pass their Long id through unchanged, so
     * matching that id to a later result depends on the delegate.
     */
    override fun getBarcode(id: Long) = delegate?.getBarcode(id) ?: Unit

    override fun showBarcode(id: Long, barcode: Barcode) = delegate?.showBarcode(id, barcode) ?: Unit

    override fun getCameraImage(id: Long, config: MediaScreenConfig) = delegate?.getCameraImage(id, config) ?: Unit

    override fun editCameraImage(id: Long, url: String, config: MediaScreenConfig) = delegate?.editCameraImage(id, url, config) ?: Unit

    override fun getExternalCameraImage(id: Long) = delegate?.getExternalCameraImage(id) ?: Unit

    override fun getCameraVideo(id: Long, config: MediaScreenConfig) = delegate?.getCameraVideo(id, config) ?: Unit

    override fun editCameraVideo(id: Long, url: String, config: MediaScreenConfig) = delegate?.editCameraVideo(id, url, config) ?: Unit

    override fun getExternalCameraVideo(id: Long) = delegate?.getExternalCameraVideo(id) ?: Unit

    override fun getGalleryImage(id: Long) = delegate?.getGalleryImage(id) ?: Unit

    override fun getGalleryVideo(id: Long) = delegate?.getGalleryVideo(id) ?: Unit

    override fun getPhoneCountry(id: Long) = delegate?.getPhoneCountry(id) ?: Unit

    override fun goToImagePreview(url: String) = delegate?.goToImagePreview(url) ?: Unit

    override fun goToVideoPreview(url: String) = delegate?.goToVideoPreview(url) ?: Unit

    override fun goToChartPreview(url: String) = delegate?.goToChartPreview(url) ?: Unit

    override fun goToSurveyTransaction(transaction: SurveyTransaction) = delegate?.goToSurveyTransaction(transaction) ?: Unit

    /**
     * The parameter named activity hides the constructor property of the same name inside this
     * method, so the UserActivity is what gets forwarded.
     */
    override fun goToUserActivity(activity: UserActivity) = delegate?.goToUserActivity(activity) ?: Unit

    override fun goToPrivacyPolicy() = delegate?.goToPrivacyPolicy() ?: Unit

    override fun goToTermsAndConditions() = delegate?.goToTermsAndConditions() ?: Unit

    override fun goToWeb(url: String) = delegate?.goToWeb(url) ?: Unit

    override fun goToFeedbackByEmail() = delegate?.goToFeedbackByEmail() ?: Unit

    override fun goToFeedbackScreen() = delegate?.goToFeedbackScreen() ?: Unit

}
