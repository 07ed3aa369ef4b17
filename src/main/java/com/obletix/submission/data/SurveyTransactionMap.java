/*
 * Declares a lookup that turns a survey transaction into an integer identifier and resolves an
 * identifier back to one of the Type kinds.
 */
package com.obletix.submission.data;

import com.obletix.survey.SurveyTransaction;

public interface SurveyTransactionMap {
  int getIdentifier(SurveyTransaction transaction);
  Type getType(int identifier);

  public enum Type {
    ACTION,
    SUBMIT,
    TEXT,
    CHECKBOX,
    RADIO,
    SELECT,
    IMAGE_RADIO,
    IMAGE_CHECKBOX,
    SLIDER,
    VIDEO,
    IMAGE,
    BARCODE,
    EMPTY,
    NONE
  }
}
