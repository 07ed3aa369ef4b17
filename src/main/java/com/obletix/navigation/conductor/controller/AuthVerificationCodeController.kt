/*
 * Runs the verification-code step of authentication as a Mobius loop. Besides Init, Update and an
 * effect transformer, it supplies an external event source: every message the SMS receiver emits
 * becomes an UpdatedCode event, so a code can reach the model without typing. The effect builder
 * is given the same SMS receiver, along with the API token preferences. A serializable bundler
 * keeps the model across save and restore.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.EventSource
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.verification.code.AuthVerificationCodeEffectBuilder
import com.obletix.feature.auth.verification.code.AuthVerificationCodeInit
import com.obletix.feature.auth.verification.code.AuthVerificationCodeUpdate
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import io.reactivex.ObservableTransformer

class AuthVerificationCodeController(args: Bundle? = null) : MobiusController<Model, Event, Effect>(args) {

    override val layout: Int = R.layout.screen_auth_verification_code

    /**
     * The model is written and read under "auth_landing", and changing this key means previously
     * saved state is no longer found.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "auth_landing",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = AuthVerificationCodeInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = AuthVerificationCodeUpdate(
        analytics = component.analytics
    )

    override fun getEventSource(component: ActivityComponent): EventSource<Event> {
        // fromObservables wraps the mapped stream as a Mobius EventSource. The whole message text
        // is carried in the event, not a code extracted from it, so any parsing happens in the
        // update.
        return RxEventSources.fromObservables(
            component.smsReceiver.getMessages().map { Event.UpdatedCode(it.message) }
        )
    }

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        // Unlike the phone number builder, this one takes no phone number manager but gets the API
        // token preferences. The SMS receiver is shared with the event source above.
        return AuthVerificationCodeEffectBuilder(
            api = component.authApi,
            navigator = component.navigator,
            preferences = component.registrationPreferences,
            receiver = component.smsReceiver,
            schedulers = component.schedulerPool,
            token = component.apiTokenPreferences
        ).build()
    }

    /**
     * The unchecked cast only verifies ScreenView at runtime. A missing or differently typed view
     * with this id throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_auth_verification_code) as ScreenView<Model, Event>
}
