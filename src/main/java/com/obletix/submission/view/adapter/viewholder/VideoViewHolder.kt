/*
 * Shows one survey video question as a list row, with the media input inflated from a stub on
 * first use. Each render lets the base class draw first. For an incomplete transaction, it sends
 * submitted answers to TransactionEvent.OnUpdate and turns camera and library clicks into
 * TransactionEvent.OnGetMedia requests for a VIDEO, then binds the current answer. Completed rows
 * get an empty submit handler and both click handlers cleared, so they emit nothing.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.navigation.MediaScreenConfig
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionMediaAnswerView
import com.obletix.submission.view.SurveyTransactionMediaView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

class VideoViewHolder(
    parent: ViewGroup,
    onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_video, onHeightChanged) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_video_question)
    override val viewAnswer: SurveyTransactionMediaAnswerView by bindView(R.id.survey_transaction_entry_video_answer)
    /**
     * Lazy keeps the stub to a single inflate call; even a completed row inflates it, since both
     * branches of onRender read viewInput.
     */
    override val viewInput: SurveyTransactionMediaView by lazy { viewInputStub.inflate() as SurveyTransactionMediaView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_video_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_video_overlay)

    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_video_content_stub)

    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)
        if (!value.isComplete) {
            // Built once per render from the question's media restrictions and hint and captured
            // by both click handlers, so camera and library requests carry the same orientation,
            // instruction and gallery flag.
            val config = MediaScreenConfig(
                    orientation = value.question.response.restrictions.media.orientation,
                    instruction = value.question.response.hint,
                    isGalleryEnabled = value.question.response.restrictions.media.isGalleryEnabled
            )
            viewInput.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
            // Each handler captures this render's value, so setting them again on every render
            // ties clicks to the row's current question id.
            viewInput.onCameraClick = {
                events.accept(TransactionEvent.OnGetMedia(
                        id = value.question.id,
                        type = TransactionEvent.MediaType.VIDEO,
                        config = config,
                        source = TransactionEvent.MediaSource.CAMERA
                ))
            }
            viewInput.onLibraryClick = {
                events.accept(TransactionEvent.OnGetMedia(
                        id = value.question.id,
                        type = TransactionEvent.MediaType.VIDEO,
                        config = config,
                        source = TransactionEvent.MediaSource.LIBRARY
                ))
            }
            // With no saved answer, a blank SubmissionAnswer for this submission and question is
            // bound instead.
            viewInput.bind(
                    value.answer ?: SubmissionAnswer(value.submission, value.question.id),
                    value.question.response
            )

        } else {
            viewInput.onSubmit = { }
            viewInput.onCameraClick = null
            viewInput.onLibraryClick = null
        }
    }
}
