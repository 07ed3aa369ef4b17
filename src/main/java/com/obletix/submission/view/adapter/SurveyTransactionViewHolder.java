package com.obletix.submission.view.adapter;

import com.obletix.survey.SurveyTransaction;

public interface SurveyTransactionViewHolder {
  void onAttach();
  void onDetach();
  /**
   * Every render call takes the previous, current and canceled transactions in that order.
   */
  void onRenderEnter(SurveyTransaction previous, SurveyTransaction transaction, SurveyTransaction canceled);
  void onRenderExit(SurveyTransaction previous, SurveyTransaction transaction, SurveyTransaction canceled);
  void onRender(SurveyTransaction previous, SurveyTransaction transaction, SurveyTransaction canceled);
}
