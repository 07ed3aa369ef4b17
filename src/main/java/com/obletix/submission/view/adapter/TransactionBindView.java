/*
 * Declares how a survey transaction is bound to a view along with a no-argument Kotlin callback.
 */
package com.obletix.submission.view.adapter;

import com.obletix.survey.SurveyTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TransactionBindView {
  void bind(SurveyTransaction transaction, Function0<Unit> listener);
}
