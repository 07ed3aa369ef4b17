package com.obletix.submission.view.adapter;

import com.obletix.survey.SurveyTransaction;

public interface SurveyTransactionViewHolder {
  void onAttach();
  void onDetach();
  /**
   * Every render call takes the current transaction and then its previous and next neighbours.
   */
  void onRenderEnter(SurveyTransaction transaction, SurveyTransaction previous, SurveyTransaction next);
  void onRenderExit(SurveyTransaction transaction, SurveyTransaction previous, SurveyTransaction next);
  void onRender(SurveyTransaction transaction, SurveyTransaction previous, SurveyTransaction next);
}
