/*
 * Runs the phone-number step of authentication as a Mobius loop. The base controller gets a
 * starting Init, an Update that receives analytics, and an effect transformer built from the
 * activity component's services. The model is saved and restored through a serializable bundler
 * under its own key, starting from an empty Model. The controller also acts as the result listener
 * for the country list, so each picked country enters the loop as an UpdatedCountry event.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.phone.number.AuthPhoneNumberEffectBuilder
import com.obletix.feature.auth.phone.number.AuthPhoneNumberInit
import com.obletix.feature.auth.phone.number.AuthPhoneNumberUpdate
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.telephony.PhoneCountry
import io.reactivex.ObservableTransformer

class AuthPhoneNumberController(args: Bundle? = null) : MobiusController<Model, Event, Effect>(args),
    PhoneCountryListController.ResultListener {

    override val layout: Int = R.layout.screen_auth_phone_number

    /**
     * The key, serializer and empty default Model() go to the bundler, and the same key must be
     * used on save and on restore for saved state to be found.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "auth_phone_number",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = AuthPhoneNumberInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = AuthPhoneNumberUpdate(
        analytics = component.analytics
    )

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        // Each call builds a new effect handler from the component's auth API, navigator, phone
        // number manager, registration preferences, SMS receiver and scheduler pool, and build()
        // returns the transformer that turns effects into events.
        return AuthPhoneNumberEffectBuilder(
            api = component.authApi,
            navigator = component.navigator,
            manager = component.phoneNumberManager,
            preferences = component.registrationPreferences,
            receiver = component.smsReceiver,
            schedulers = component.schedulerPool
        ).build()
    }

    /**
     * Generic types are erased, so the cast checks only the raw ScreenView type. A missing view or
     * one of another class makes this throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_auth_phone_number) as ScreenView<Model, Event>

    /**
     * The picker's id is ignored here, and only the country value is passed through the inherited
     * events consumer.
     */
    override fun onNewPhoneCountry(id: Long, value: PhoneCountry) {
        events.accept(Event.UpdatedCountry(value))
    }
}
