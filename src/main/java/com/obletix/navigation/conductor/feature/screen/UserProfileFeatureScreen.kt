/*
 * Runs the user profile feature on the FlowFeatureScreen base and feeds media picker results back
 * into it. As a MediaResultListener, onNewResult turns an image result into Event.NewImage and
 * pushes it into a relay. getEventSource exposes that relay so the loop handles it like any view
 * event. The effect handler pulls eleven collaborators from the ActivityComponent, covering the
 * user API, storage, image compression, sharing, referrals and preferences.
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
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.user.profile.UserProfileEffect
import com.obletix.user.profile.UserProfileInit
import com.obletix.user.profile.UserProfileUpdate
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import kotlinx.coroutines.CoroutineScope

class UserProfileFeatureScreen(lifecycle: LifecycleOwner, scope: CoroutineScope) :
    FlowFeatureScreen<Model, Event, Effect>(lifecycle, scope),
    MediaResultListener {

    /**
     * A BehaviorRelay replays only its latest event to each new subscriber. An image chosen while
     * nothing is subscribed is therefore delivered on subscription, but of several such images
     * only the last one is delivered.
     */
    private val events: Relay<Event> = BehaviorRelay.create()

    /**
     * Serializes the profile Model under KEY, with a default Model() passed alongside, and is
     * reused by every getBundler call.
     */
    private val bundler: ModelBundler<Model> =
        SerializableModelBundler(KEY, Model.serializer(), Model())

    override fun getBundler(): ModelBundler<Model> = bundler

    override fun getInit(): FlowInit<Model, Effect> =
        UserProfileInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> =
        UserProfileUpdate()

    /**
     * Each call constructs a fresh UserProfileEffect from the component it is given.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        UserProfileEffect(
            component.analytics,
            component.userApi,
            component.metaDatabase,
            component.imageCompressor,
            component.navigator,
            component.preferences,
            component.remoteStorage,
            component.shareHelper,
            component.mediaStorage,
            component.referralTranslations,
            component.userPreferences
        )

    /**
     * Merges the relay's events into the loop, the only route by which media results reach
     * UserProfileUpdate.
     */
    override fun getEventSource(component: ActivityComponent): EventSource<Event> =
        RxEventSources.fromObservables(events)

    /**
     * Casting throws when screen_user_profile is absent or is not a FlowView; erasure leaves the
     * Model and Event arguments unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_user_profile) as FlowView<Model, Event>

    override fun onNewResult(requestCode: Long, result: MediaResult) {
        // Only image results are forwarded, carrying their uri; any other MediaResult kind is
        // dropped without an event.
        if (result is MediaResult.Image) {
            events.accept(Event.NewImage(result.uri))
        }
    }

    private companion object {
        const val KEY = "user_profile_model"
    }
}
