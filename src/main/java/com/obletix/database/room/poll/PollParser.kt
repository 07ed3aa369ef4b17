/*
 * Converts between the domain Poll and PollRoomEntry. All fields are copied one-to-one except the
 * question, which is stored as JSON text through SurveyQuestion's serializer.
 */
package com.obletix.database.room.poll

import com.obletix.database.room.poll.entry.PollRoomEntry
import com.obletix.poll.Poll
import com.obletix.survey.SurveyQuestion
import kotlinx.serialization.json.Json

class PollParser {
    /**
     * Throws if the stored question text does not decode as a SurveyQuestion.
     */
    fun parse(entry: PollRoomEntry): Poll {
        return Poll(
            id = entry.id,
            isPriority = entry.is_priority,
            name = entry.name,
            description = entry.description,
            image = entry.image,
            question = Json.decodeFromString(SurveyQuestion.serializer(), entry.question)
        )
    }

    fun compose(value: Poll): PollRoomEntry {
        return PollRoomEntry(
            id = value.id,
            is_priority = value.isPriority,
            name = value.name,
            description = value.description,
            image = value.image,
            question = Json.encodeToString(SurveyQuestion.serializer(), value.question)
        )
    }
}
