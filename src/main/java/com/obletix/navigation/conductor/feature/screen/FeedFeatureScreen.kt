/*
 * Hosts the feed feature on the FlowFeatureScreen base and also lets outside callers trigger a
 * refresh through Refreshable. onRefresh pushes Event.RefreshRequest into a relay, getEventSource
 * exposes that relay to the loop as an event source, and FeedUpdate then receives the event like
 * any other. The effect handler draws eleven collaborators from the ActivityComponent, from the
 * feed, poll and post APIs and databases to location, logging, permissions and sharing.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.spotify.mobius.EventSource
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.feed.FeedEffect
import com.obletix.feature.feed.FeedInit
import com.obletix.feature.feed.FeedUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.navigation.data.Refreshable
import kotlinx.coroutines.CoroutineScope

class FeedFeatureScreen(lifecycle: LifecycleOwner, scope: CoroutineScope) :
    FlowFeatureScreen<Model, Event, Effect>(lifecycle, scope),
    Refreshable {

    /**
     * A BehaviorRelay keeps the most recent event and replays it to each new subscriber. A refresh
     * accepted before the event source is subscribed is therefore still delivered once it is. The
     * relay never emits a terminal event.
     */
    private val events: Relay<Event> = BehaviorRelay.create()

    /**
     * Stores the feed Model under KEY using its kotlinx.serialization serializer, with a default
     * Model() given alongside.
     */
    private val bundler: ModelBundler<Model> =
        SerializableModelBundler(KEY, Model.serializer(), Model())

    override fun getBundler(): ModelBundler<Model> = bundler

    override fun getInit(): FlowInit<Model, Effect> =
        FeedInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> =
        FeedUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        FeedEffect(
            component.analytics,
            component.feedApi,
            component.pollApi,
            component.postApi,
            component.feedDatabase,
            component.postDatabase,
            component.locationService,
            component.logService,
            component.navigator,
            component.permissionManager,
            component.shareHelper
        )

    /**
     * Throws if the layout has no screen_feed_list or if that view is not a FlowView; only
     * FlowView itself is checked, because its type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_feed_list) as FlowView<Model, Event>

    /**
     * Wraps the screen's relay so that events pushed from outside the view, such as refresh
     * requests, join the loop's event stream.
     */
    override fun getEventSource(component: ActivityComponent): EventSource<Event> =
        RxEventSources.fromObservables(events)

    /**
     * Safe to call at any point in the screen's life, because the relay buffers the latest request
     * until a subscriber arrives.
     */
    override fun onRefresh() {
        events.accept(Event.RefreshRequest)
    }

    private companion object {
        const val KEY = "feed"
    }
}
