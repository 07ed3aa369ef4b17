package com.obletix.submission;

import com.obletix.base.architecture.ScreenPresenter;
import com.obletix.submission.event.TransactionEvent;
import com.obletix.survey.SurveyTransaction;

import io.reactivex.Single;

public interface SurveyTransactionScreen$Presenter extends ScreenPresenter<Object> {
  void onBackClicked();
  void onMediaClicked();
  SurveyTransaction getTransaction();
  /**
   * Submits the answer; like any Single, it yields one transaction or an error.
   */
  Single<SurveyTransaction> onSubmit(SubmissionAnswer answer);
  /**
   * Gets media from the chosen source, while onMediaClicked takes no source.
   */
  void onGetMedia(TransactionEvent.MediaSource source);
  void onGetBarcode();
}
