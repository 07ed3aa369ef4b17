package com.obletix.submission

import com.obletix.base.architecture.ScreenPresenter
import com.obletix.submission.event.TransactionEvent
import com.obletix.survey.SurveyTransaction
import io.reactivex.Single

interface SurveyTransactionScreen {

    interface Model {
        val transaction: SurveyTransaction

        /**
         * Validates the answer; the Single emits exactly one transaction or an error.
         */
        fun validate(answer: SubmissionAnswer): Single<SurveyTransaction>
    }

    interface Presenter : ScreenPresenter<Any> {
        fun onBackClicked()
        fun onMediaClicked()
        val transaction: SurveyTransaction

        /**
         * Submits the answer; like any Single, it yields one transaction or an error.
         */
        fun onSubmit(answer: SubmissionAnswer): Single<SurveyTransaction>

        /**
         * Gets media from the chosen source, while onMediaClicked takes no source.
         */
        fun onGetMedia(source: TransactionEvent.MediaSource)
        fun onGetBarcode()
    }
}
