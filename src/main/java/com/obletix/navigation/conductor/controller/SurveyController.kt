/*
 * Wires the survey screen into FlowController, keyed by a survey id kept in the argument Bundle.
 * The id seeds the default model as a loading state. The effect handler receives the log service,
 * the navigator and the submission and survey repositories from the activity component.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.survey.SurveyEffect
import com.obletix.feature.survey.SurveyInit
import com.obletix.feature.survey.SurveyUpdate
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class SurveyController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {

    override val layout: Int = R.layout.screen_survey

    /**
     * The default model starts as Loading for this controller's id; for example,
     * SurveyController(42) yields SurveyState.Loading(42). Reading id here works even though it is
     * declared below, because it is a getter with no backing field that reads args each time.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler("survey_model", Model.serializer(), Model(
        survey = SurveyState.Loading(id)
    ))

    /**
     * Bundle.getLong returns 0 when the key is absent.
     */
    private val id: Long get() = args.getLong("id")

    constructor(id: Long) : this(
        Bundle().apply {
            putLong("id", id)
        }
    )

    override fun getInit(): FlowInit<Model, Effect> = SurveyInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SurveyUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SurveyEffect(
        logs = component.logService,
        navigator = component.navigator,
        submission = component.submissionRepository,
        survey = component.surveyRepository,
    )

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_survey) as FlowView<Model, Event>

}
