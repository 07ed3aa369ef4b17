/*
 * Connects the account-delete feature to a FlowController screen by supplying the layout to
 * inflate, a bundler for the serializable Model, and the init, update and effect objects for its
 * loop. The init and update are built without arguments. Only the effect draws on the
 * ActivityComponent, taking the user API, meta database, feature config, log service, navigator
 * and preferences from it.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.account.delete.AccountDeleteEffect
import com.obletix.feature.account.delete.AccountDeleteInit
import com.obletix.feature.account.delete.AccountDeleteUpdate
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AccountDeleteController(args: Bundle? = null): FlowController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_account_delete
    /**
     * The bundler pairs the key string with Model.serializer(), and its default is a Model() built
     * from the class's default arguments.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "survey_model",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(): FlowInit<Model, Effect> = AccountDeleteInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AccountDeleteUpdate()
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        return AccountDeleteEffect(
            api = component.userApi,
            database = component.metaDatabase,
            feature = component.featureConfig,
            log = component.logService,
            navigator = component.navigator,
            preferences = component.preferences
        )
    }
    /**
     * findViewById gives back a plain View. The cast throws if the layout has no
     * R.id.screen_account_delete or that view is not a FlowView, and the generic arguments are not
     * checked at runtime.
     */
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_account_delete) as FlowView<Model, Event>
}
