/*
 * Renders an image question in a survey transaction list, inflating its media input view only on
 * first use. While the transaction is incomplete, the input's callbacks feed the events stream: a
 * submitted answer becomes an update event, and the camera and library buttons become media
 * requests. Once the transaction is complete, the callbacks are replaced, so the view no longer
 * sends events from an earlier render.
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

class ImageViewHolder(
    parent: ViewGroup,
    onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_image, onHeightChanged) {
  override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_image_question)
  override val viewAnswer: SurveyTransactionMediaAnswerView by bindView(R.id.survey_transaction_entry_image_answer)
  /**
   * lazy makes sure the stub is inflated only once, since a ViewStub cannot be inflated twice.
   * Reaching this property in the complete branch also inflates the stub.
   */
  override val viewInput: SurveyTransactionMediaView by lazy { viewInputStub.inflate() as SurveyTransactionMediaView }
  override val viewSpacer: View by bindView(R.id.survey_transaction_entry_image_spacer)
  override val viewOverlay: View by bindView(R.id.survey_transaction_entry_image_overlay)

  private val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_image_content_stub)

  override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
    super.onRender(value, previous, next)
    if (value.isComplete.not()) {
      // Built once per render and shared by both click handlers, so camera and library requests
      // carry the same orientation, hint and gallery flag and differ only in their source.
      val config = MediaScreenConfig(
          orientation = value.question.response.restrictions.media.orientation,
          instruction = value.question.response.hint,
          isGalleryEnabled = value.question.response.restrictions.media.isGalleryEnabled
      )
      viewInput.apply {
        onSubmit = { events.accept(TransactionEvent.OnUpdate(answer = it)) }
        onCameraClick = {
          events.accept(TransactionEvent.OnGetMedia(
              id = value.question.id,
              type = TransactionEvent.MediaType.IMAGE,
              config = config,
              source = TransactionEvent.MediaSource.CAMERA
          ))
        }
        onLibraryClick = {
          events.accept(TransactionEvent.OnGetMedia(
              id = value.question.id,
              type = TransactionEvent.MediaType.IMAGE,
              config = config,
              source = TransactionEvent.MediaSource.LIBRARY
          ))
        }
        // If no answer exists yet, a new one tied to this submission and question is bound, so the
        // input always has an answer to edit.
        bind(value.answer ?: SubmissionAnswer(value.submission, question = value.question.id), value.question.response, value.isInEditMode)
      }
    } else {
      // Clears the handlers left from an earlier incomplete render, so taps on a finished question
      // send nothing.
      viewInput.apply {
        onSubmit = { }
        onCameraClick = null
        onLibraryClick = null
      }
    }
  }
}
