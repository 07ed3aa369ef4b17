/*
 * Converts survey feed cards between the domain SurveyCard and the stored form. On read, the
 * joined result supplies the card row, survey rows, submission rows and the answers and media that
 * belong to a submission. On write, only the survey id and the optional submission id are kept.
 * The two nested parsers build the survey and the submission.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedSurveyCardResult
import com.obletix.database.room.feed.entry.FeedSurveyCardRoomEntry
import com.obletix.database.room.submission.SubmissionParser
import com.obletix.database.room.survey.parser.SurveyParser
import com.obletix.feed.FeedCard
import com.obletix.submission.Submission
import com.obletix.survey.Survey
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class SurveyFeedCardParser {
    private val surveyParser: SurveyParser = SurveyParser()
    private val submissionParser: SubmissionParser = SubmissionParser()

    /**
     * The first survey row is used, or Survey.EMPTY when there is none. A submission is built only
     * if a submission row exists; otherwise the card's submission stays null.
     */
    fun parse(entry: FeedSurveyCardResult): FeedCard.SurveyCard {
        return FeedCard.SurveyCard(
            id = entry.entry.id,
            created = OffsetDateTime.parse(entry.entry.created, DateTimeFormatter.ISO_DATE_TIME),
            survey = entry.survey.firstOrNull()?.let(surveyParser::parse) ?: Survey.EMPTY,
            submission = entry.submission.firstOrNull()?.let { submissionParser.parse(it, entry.answers, entry.media) }
        )
    }

    /**
     * A card without a submission stores a null submission id, which parse reads back as no
     * submission.
     */
    fun compose(value: FeedCard.SurveyCard): FeedSurveyCardRoomEntry {
        return FeedSurveyCardRoomEntry(
            id = value.id,
            created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
            survey = value.survey.id,
            submission = value.submission?.id
        )
    }
}
