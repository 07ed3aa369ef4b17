package com.obletix.submission;

import com.obletix.survey.SurveyTransaction;

import io.reactivex.Single;

public interface SurveyTransactionScreen$Model {
  SurveyTransaction getTransaction();
  /**
   * Validates the answer; the Single emits exactly one transaction or an error.
   */
  Single<SurveyTransaction> validate(SubmissionAnswer answer);
}
