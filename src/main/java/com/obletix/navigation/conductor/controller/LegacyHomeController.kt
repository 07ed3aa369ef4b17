/*
 * Hosts a home screen on the same home model, update and effect handler as the flow controller
 * above, but with a user profile tab in place of achievements and an extra path for media results.
 * Each lifecycle callback is passed on to the feed, activity list, profile and settings tabs in
 * the same order. Tabs are created on component arrival, bound to child views after inflation, and
 * released before the base class drops its view. Media results and refresh requests are each sent
 * to only one tab.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.home.HomeEffect
import com.obletix.home.HomeInit
import com.obletix.home.HomeUpdate
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Event
import com.obletix.home.domain.Model
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.feature.screen.ActivityListFeatureScreen
import com.obletix.navigation.conductor.feature.screen.FeedFeatureScreen
import com.obletix.navigation.conductor.feature.screen.SettingsFeatureScreen
import com.obletix.navigation.conductor.feature.screen.UserProfileFeatureScreen
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.navigation.data.Refreshable

class LegacyHomeController(args: Bundle? = null): FlowController<Model, Event, Effect>(args), Refreshable, MediaResultListener {

    override val layout: Int = R.layout.screen_home_legacy
    /**
     * The model is stored under the same "home_model" key as the other home controller, with
     * Model() as the default.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "home_model",
        Model.serializer(),
        Model()
    )

    /**
     * Each tab gets this controller as both constructor arguments and exists from construction,
     * ahead of every callback below.
     */
    private val tabFeed = FeedFeatureScreen(this, this)
    private val tabActivity = ActivityListFeatureScreen(this, this)
    private val tabProfile = UserProfileFeatureScreen(this, this)
    private val tabSettings = SettingsFeatureScreen(this, this)

    /**
     * Tabs are created only after super has handled the component, and each reuses the
     * controller's args Bundle.
     */
    override fun onComponentAvailable(component: ActivityComponent) {
        super.onComponentAvailable(component)
        tabFeed.onCreate(args, component)
        tabActivity.onCreate(args, component)
        tabProfile.onCreate(args, component)
        tabSettings.onCreate(args, component)
    }

    /**
     * The tab views are looked up in the inflated layout by id, and the !! throws if
     * screen_user_profile or another id is missing. When the activity provides no component, the
     * tabs are never bound, yet the view is returned as usual.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)
        (activity as? ActivityComponentHolder)?.component?.run {
            tabFeed.onViewCreated(view.findViewById<View>(R.id.screen_feed_list)!!, this)
            tabActivity.onViewCreated(view.findViewById<View>(R.id.screen_activity_list)!!, this)
            tabProfile.onViewCreated(view.findViewById<View>(R.id.screen_user_profile)!!, this)
            tabSettings.onViewCreated(view.findViewById<View>(R.id.screen_settings)!!, this)
        }
        return view
    }

    /**
     * The tabs attach after the base class, in a fixed order of feed, activity, profile, settings.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        tabFeed.onAttach()
        tabActivity.onAttach()
        tabProfile.onAttach()
        tabSettings.onAttach()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        tabFeed.onDetach()
        tabActivity.onDetach()
        tabProfile.onDetach()
        tabSettings.onDetach()
    }

    /**
     * Each tab's onDestroy runs once the context is gone, after super.
     */
    override fun onContextUnavailable() {
        super.onContextUnavailable()
        tabFeed.onDestroy()
        tabActivity.onDestroy()
        tabProfile.onDestroy()
        tabSettings.onDestroy()
    }

    /**
     * The tabs share the base class's outState Bundle, so each tab's keys must stay distinct from
     * the others' and from "home_model".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabFeed.onSaveInstanceState(outState)
        tabActivity.onSaveInstanceState(outState)
        tabProfile.onSaveInstanceState(outState)
        tabSettings.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        tabFeed.onRestoreInstanceState(savedInstanceState)
        tabActivity.onRestoreInstanceState(savedInstanceState)
        tabProfile.onRestoreInstanceState(savedInstanceState)
        tabSettings.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Tabs drop their views before super.onDestroyView, which is the reverse of the setup order.
     */
    override fun onDestroyView(view: View) {
        tabFeed.onDestroyView()
        tabActivity.onDestroyView()
        tabProfile.onDestroyView()
        tabSettings.onDestroyView()
        super.onDestroyView(view)
    }

    override fun getInit(): FlowInit<Model, Effect> = HomeInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = HomeUpdate()
    /**
     * The effect handler needs the activity component's database, analytics, feature config,
     * navigator, feedback, preferences and log service.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = HomeEffect(
        activity = component.activityDatabase,
        analytics = component.analytics,
        features = component.featureConfig,
        navigator = component.navigator,
        feedback = component.feedback,
        home = component.homePreferences,
        log = component.logService,
        user = component.userPreferences
    )

    /**
     * The screen_home view must be a FlowView; otherwise the cast throws.
     */
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_home) as FlowView<Model, Event>

    /**
     * Every media result, with its request id, is sent only to the profile tab. That tab must be
     * able to match the id to a request it made itself.
     */
    override fun onNewResult(requestId: Long, result: MediaResult) {
        tabProfile.onNewResult(requestId, result)
    }

    /**
     * A refresh reaches only the feed tab.
     */
    override fun onRefresh() {
        tabFeed.onRefresh()
    }
}
