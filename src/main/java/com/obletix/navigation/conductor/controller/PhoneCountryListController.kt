/*
 * Shows a phone country list and reports the chosen country, or PhoneCountry.EMPTY on back, to its
 * target controller, along with the request id given at creation. It plugs PhoneCountryListInit,
 * PhoneCountryListUpdate and an effect handler into MobiusController. The handler's
 * onNewPhoneCountry callback reports the country through onNewPhoneCountry and then pops this
 * controller. A target is only accepted if it implements ResultListener, so every result goes
 * through that interface.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.phone.country.list.PhoneCountryListEffectHandler
import com.obletix.phone.country.list.PhoneCountryListInit
import com.obletix.phone.country.list.PhoneCountryListUpdate
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Event
import com.obletix.phone.country.list.domain.Model
import com.obletix.telephony.PhoneCountry
import io.reactivex.ObservableTransformer

internal class PhoneCountryListController(
    args: Bundle? = null
): MobiusController<Model, Event, Effect>(args) {

    constructor(id: Long): this(
        Bundle().apply {
            putLong("id", id)
        }
    )

    override val layout: Int = R.layout.screen_phone_country_list
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "phone_country_list_model", Model.serializer(), Model()
    )

    /**
     * Read from args on each access; Bundle.getLong yields 0 if the key was never set, as with the
     * no-argument constructor.
     */
    private val id: Long
        get() = args.getLong("id")

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = PhoneCountryListInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = PhoneCountryListUpdate()

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        return PhoneCountryListEffectHandler(
            onNewPhoneCountry = {
                onNewPhoneCountry(it)
                router.popCurrentController()
            },
            provider = component.phoneNumberManager,
            scheduler = component.schedulerPool
        ).build()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_phone_country_list) as ScreenView<Model, Event>

    /**
     * Back counts as a cancel: the target gets PhoneCountry.EMPTY before the usual back handling,
     * whose result is returned.
     */
    override fun handleBack(): Boolean = with(PhoneCountry.EMPTY) {
        onNewPhoneCountry(this)
        super.handleBack()
    }

    private fun onNewPhoneCountry(value: PhoneCountry) {
        val listener = targetController
        // Without a ResultListener target the value is dropped.
        if (listener is ResultListener) {
            listener.onNewPhoneCountry(id, value)
        }
    }

    /**
     * Targets that don't implement ResultListener, null included, are ignored and the previous
     * target is kept.
     */
    override fun setTargetController(target: Controller?) {
        if (target is ResultListener) {
            super.setTargetController(target)
        }
    }

    interface ResultListener {
        fun onNewPhoneCountry(id: Long, phoneCountry: PhoneCountry)
    }
}
