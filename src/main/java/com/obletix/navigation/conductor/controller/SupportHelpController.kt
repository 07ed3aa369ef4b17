/*
 * Wires the support help screen into FlowController and keeps the chosen support type in the
 * controller's argument Bundle, not in a field. The type is read back from the args when the init
 * is built. The effect handler gets the support hub and a callback that pops this controller off
 * the router when the flow completes.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.support.help.SupportHelpEffect
import com.obletix.feature.support.help.SupportHelpInit
import com.obletix.feature.support.help.SupportHelpUpdate
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Event
import com.obletix.feature.support.help.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.support.SupportType

internal class SupportHelpController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {

    companion object {}

    override val layout: Int = R.layout.screen_support_help

    override val bundler: ModelBundler<Model> = SerializableModelBundler("support_help_model", Model.serializer(), Model())

    /**
     * Finds the enum entry whose type code equals the stored string. A missing key or an unknown
     * code falls back to FAQ. The lookup runs again on every read.
     */
    private val type: SupportType get() {
        val code = args.getString("type")
        return SupportType.values().firstOrNull { it.type == code } ?: SupportType.FAQ
    }

    /**
     * Stores only the string code, not the enum, so the Bundle holds a plain value that
     * round-trips through the lookup in the type property.
     */
    constructor(type: SupportType) : this(
        Bundle().apply {
            putString("type", type.type)
        }
    )

    override fun getInit(): FlowInit<Model, Effect> =
        SupportHelpInit(
            type = type
        )

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> =
        SupportHelpUpdate()

    /**
     * Completion is handled by removing this screen from the router.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SupportHelpEffect(
        support = component.supportHub,
        onComplete = { router.popCurrentController() }
    )

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_support_help) as FlowView<Model, Event>

}
