/*
 * Handles the transaction screen's actions by reading the question and answer from the model and
 * calling the navigator. A submit is validated through the model. Only when the validated
 * transaction has no error does the presenter timestamp the answer, pass it to the listener and
 * pop the screen. Media capture and preview choose video or image routes from the question's
 * response type.
 */
package com.obletix.submission.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.log.LogService
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveyTransactionScreen
import com.obletix.submission.event.TransactionEvent
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction

import io.reactivex.Single

import org.threeten.bp.OffsetDateTime

class SurveyTransactionScreenPresenter(
        private val log: LogService,
        private val navigator: Navigator,
        private val model: SurveyTransactionScreen.Model,
        private val listener: (SubmissionAnswer) -> Unit
) : AbstractScreenPresenter<Any>(), SurveyTransactionScreen.Presenter {
    override val transaction: SurveyTransaction
        get() = model.transaction

    override fun onSubmit(value: SubmissionAnswer): Single<SurveyTransaction> {
        // These side effects run only if the caller subscribes. The Single emits the validated
        // transaction, not the timestamped answer.
        return model.validate(value).doOnSuccess {
            if (it.error == null) {
                // The time is set after validation succeeds, so the listener gets the moment of
                // acceptance.
                val answer = value.copy(createdAt = OffsetDateTime.now())
                listener.invoke(answer)
                navigator.pop()
            }
        }
    }

    override fun onGetBarcode() {
        navigator.getBarcode(model.transaction.question.id)
    }

    override fun onGetMedia(source: TransactionEvent.MediaSource) {
        val id = model.transaction.question.id

        // Every response type other than VIDEO, IMAGE for example, goes to the image routes.
        if (model.transaction.question.response.type == ResponseType.VIDEO) {
            when (source) {
                // Camera routes get an empty screen config, while gallery routes take only the
                // question id.
                TransactionEvent.MediaSource.CAMERA -> navigator.getCameraVideo(id, MediaScreenConfig.EMPTY)
                TransactionEvent.MediaSource.LIBRARY -> navigator.getGalleryVideo(id)
            }
        } else {
            when (source) {
                TransactionEvent.MediaSource.CAMERA -> navigator.getCameraImage(id, MediaScreenConfig.EMPTY)
                TransactionEvent.MediaSource.LIBRARY -> navigator.getGalleryImage(id)
            }
        }
    }

    override fun onMediaClicked() {
        val transaction = model.transaction

        if (transaction.question.response.type == ResponseType.VIDEO) {
            // If there is no answer or no video yet, this returns without navigating.
            val uri = transaction.answer?.video ?: return
            navigator.goToVideoPreview(uri)
        } else {
            val uri = transaction.answer?.image ?: return
            navigator.goToImagePreview(uri)
        }
    }

    override fun onBackClicked() {
        navigator.pop()
    }
}
