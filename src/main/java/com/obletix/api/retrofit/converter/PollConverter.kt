/*
 * Maps a PollRestModel to a Poll, swapping each missing field for a fixed default and passing the
 * nested question to a QuestionConverter kept for this instance.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.PollRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRestModel
import com.obletix.poll.Poll
import com.obletix.survey.SurveyQuestion

class PollConverter : Converter<PollRestModel, Poll> {
    private val question: Converter<QuestionRestModel, SurveyQuestion> = QuestionConverter()

    override fun convert(value: PollRestModel): Poll {
        // A missing id becomes Long.MIN_VALUE, a null high_priority counts as false, and a missing
        // question is converted from an empty QuestionRestModel().
        return Poll(
            id = value.id ?: Long.MIN_VALUE,
            isPriority = value.high_priority == true,
            name = value.name ?: "",
            description = value.summary ?: "",
            image = value.image_url ?: "",
            question = question.convert(value.question ?: QuestionRestModel())
        )
    }
}
