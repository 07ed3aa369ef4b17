/*
 * Hosts the activity screen on a MobiusController and carries one UserActivity into it through the
 * constructor Bundle. The secondary constructor writes a type tag and the activity's JSON. When
 * the bundler's default model is built, readActivity reads the tag back, picks the matching
 * serializer and decodes the same subclass. Init and update are built without dependencies, and
 * the effect handler is built from the navigator and scheduler pool.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.activity.ActivityEffectHandler
import com.obletix.activity.ActivityInit
import com.obletix.activity.ActivityUpdate
import com.obletix.activity.UserActivity
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Event
import com.obletix.activity.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

import io.reactivex.ObservableTransformer

import kotlinx.serialization.json.Json

class ActivityController(args: Bundle? = null): MobiusController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_activity
    /**
     * The default Model is built while this property initializes, after the base constructor has
     * run. So readActivity runs every time the controller is constructed, and a Bundle it cannot
     * read makes construction itself throw.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "activity_model",
        serializer = Model.serializer(),
        default = Model(
            activity = readActivity()
        )
    )

    /**
     * Example: a UserActivityReferral yields type "referral" plus its JSON under "activity". Any
     * other subtype leaves the Bundle empty, so readActivity then finds a null type and throws
     * IllegalArgumentException.
     */
    constructor(activity: UserActivity): this(Bundle().apply {
        when(activity) {
            is UserActivity.UserActivityReferral -> {
                putString("type", "referral")
                putString("activity", Json.encodeToString(UserActivity.UserActivityReferral.serializer(), activity))
            }
            is UserActivity.UserActivitySubmission -> {
                putString("type", "submission")
                putString("activity", Json.encodeToString(UserActivity.UserActivitySubmission.serializer(), activity))
            }
            else -> {}
        }
    })

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = ActivityInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = ActivityUpdate()

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        return ActivityEffectHandler(navigator = component.navigator, schedulers = component.schedulerPool).build()
    }

    override fun getView(view: View): ScreenView<Model, Event> = view.findViewById<View>(R.id.screen_activity) as ScreenView<Model, Event>

    /**
     * The tags here must match those written by the secondary constructor. A supported tag with no
     * "activity" entry decodes an empty string, which the Json decoder rejects with an exception.
     */
    private fun readActivity(): UserActivity = when (args.getString("type")) {
        "referral" -> {
            val value = args.getString("activity") ?: ""
            Json.decodeFromString(UserActivity.UserActivityReferral.serializer(), value)
        }
        "submission" -> {
            val value = args.getString("activity") ?: ""
            Json.decodeFromString(UserActivity.UserActivitySubmission.serializer(), value)
        }
        else -> throw IllegalArgumentException("Unsupported type ${args.getString("type")}")
    }
}
