/*
 * Chooses the starting effects from the model: a Loading or Success survey starts Init with that
 * survey's id so its data gets streamed, while NotFound starts with no effects.
 */
package com.obletix.feature.survey

import com.obletix.architecture.FlowInit
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState

internal class SurveyInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = when(val survey = model.survey) {
        is SurveyState.Loading -> FlowInit.First(model, setOf(Effect.Init(survey.id)))
        is SurveyState.Success -> FlowInit.First(model, setOf(Effect.Init(survey.survey.id)))
        SurveyState.NotFound -> FlowInit.First(model)
    }
}
