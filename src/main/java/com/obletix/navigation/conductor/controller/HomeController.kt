/*
 * Hosts the home screen as a flow controller built on the home domain's model, event and effect
 * types, and passes each lifecycle callback it receives on to four embedded tabs: feed, activity
 * list, achievements list and settings. The base class runs the screen loop through getInit,
 * getUpdate, getEffect and getView. This class keeps the tabs in step with it: they are created
 * when the activity component arrives, bound to child views after inflation, attached and detached
 * with the controller, and torn down with it. The tabs share the controller's constructor args and
 * its saved-state Bundle.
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
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.feature.screen.AchievementsListFeatureScreen
import com.obletix.navigation.conductor.feature.screen.ActivityListFeatureScreen
import com.obletix.navigation.conductor.feature.screen.FeedFeatureScreen
import com.obletix.navigation.conductor.feature.screen.SettingsFeatureScreen
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.navigation.data.Refreshable

class HomeController(args: Bundle? = null): FlowController<Model, Event, Effect>(args), Refreshable {

    override val layout: Int = R.layout.screen_home
    /**
     * The home model is stored under the "home_model" key through its generated serializer, and a
     * fresh Model() is supplied as the default.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler("home_model", Model.serializer(), Model())

    /**
     * Each tab takes this controller as both constructor arguments. The tabs are built together
     * with the controller, so they already exist when the first lifecycle callback below reaches
     * them.
     */
    private val tabFeed = FeedFeatureScreen(this, this)
    private val tabActivity = ActivityListFeatureScreen(this, this)
    private val tabAchievements = AchievementsListFeatureScreen(this, this)
    private val tabSettings = SettingsFeatureScreen(this, this)

    /**
     * Super runs first so the base controller is set up before any tab. Every tab then receives
     * the same args Bundle the controller was built with.
     */
    override fun onComponentAvailable(component: ActivityComponent) {
        super.onComponentAvailable(component)
        tabFeed.onCreate(args, component)
        tabActivity.onCreate(args, component)
        tabAchievements.onCreate(args, component)
        tabSettings.onCreate(args, component)
    }

    /**
     * The base class inflates the layout. Each tab is then bound to its child view by id, and the
     * !! throws if the layout lacks one of the four ids. If the activity is not an
     * ActivityComponentHolder, or its component is null, no tab gets onViewCreated, but the view
     * is still returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)
        (activity as? ActivityComponentHolder)?.component?.run {
            tabFeed.onViewCreated(view.findViewById<View>(R.id.screen_feed_list)!!, this)
            tabActivity.onViewCreated(view.findViewById<View>(R.id.screen_activity_list)!!, this)
            tabAchievements.onViewCreated(view.findViewById<View>(R.id.screen_achievements_list)!!, this)
            tabSettings.onViewCreated(view.findViewById<View>(R.id.screen_settings)!!, this)
        }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        tabFeed.onAttach()
        tabActivity.onAttach()
        tabAchievements.onAttach()
        tabSettings.onAttach()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        tabFeed.onDetach()
        tabActivity.onDetach()
        tabAchievements.onDetach()
        tabSettings.onDetach()
    }

    /**
     * Losing the context is the point where each tab is destroyed, after the base class has
     * handled it.
     */
    override fun onContextUnavailable() {
        super.onContextUnavailable()
        tabFeed.onDestroy()
        tabActivity.onDestroy()
        tabAchievements.onDestroy()
        tabSettings.onDestroy()
    }

    /**
     * All four tabs write into the same outState Bundle as the base class, so their keys must not
     * clash with one another or with "home_model".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabFeed.onSaveInstanceState(outState)
        tabActivity.onSaveInstanceState(outState)
        tabAchievements.onSaveInstanceState(outState)
        tabSettings.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        tabFeed.onRestoreInstanceState(savedInstanceState)
        tabActivity.onRestoreInstanceState(savedInstanceState)
        tabAchievements.onRestoreInstanceState(savedInstanceState)
        tabSettings.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Order is reversed here: the tabs release their views first, and only then does the base
     * class tear down its own.
     */
    override fun onDestroyView(view: View) {
        tabFeed.onDestroyView()
        tabActivity.onDestroyView()
        tabAchievements.onDestroyView()
        tabSettings.onDestroyView()
        super.onDestroyView(view)
    }

    override fun getInit(): FlowInit<Model, Effect> = HomeInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = HomeUpdate()
    /**
     * A new effect handler is built from services on the given component, so it can only be made
     * once a component is available.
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
     * The view with id screen_home must implement FlowView, or the cast throws. If no view has
     * that id, the cast to a non-null type also fails.
     */
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_home) as FlowView<Model, Event>

    /**
     * Only the feed tab reacts to a refresh; the other tabs ignore it.
     */
    override fun onRefresh() {
        tabFeed.onRefresh()
    }
}
