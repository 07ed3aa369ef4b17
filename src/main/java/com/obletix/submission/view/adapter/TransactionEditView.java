package com.obletix.submission.view.adapter;

import com.obletix.survey.SurveyTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TransactionEditView {
  /**
   * The listener receives the transaction whose edit was clicked.
   */
  void setOnEditClicked(Function1<? super SurveyTransaction, Unit> listener);
  void onShowEdit();
}
