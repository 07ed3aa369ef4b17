package com.obletix.submission.view.adapter;

import com.obletix.submission.SubmissionAnswer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SurveySubmitBindView {
  /**
   * The listener gets the submitted answer, and its Unit result is ignored.
   */
  void setOnSubmit(Function1<? super SubmissionAnswer, Unit> listener);
}
