/*
 * Declares the survey texts: validation errors for empty, out-of-range or wrong-length answers,
 * and the prompts, actions and labels for submitting a survey and for the screen-out flow.
 */
package com.obletix.translation;

public interface SurveyTranslations {
    String getEmptyMandatoryAnswerError();
    /**
     * The min and max bounds are passed in so the message can show the allowed range.
     */
    String getAnswerValueRangeError(float min, float max);
    /**
     * The count is the number of words over the limit; the next method takes the number under it.
     */
    String getAnswerWordsMoreThanMaxError(int moreThanMax);
    String getAnswerWordsLessThanMinError(int lessThanMin);

    String getSurveyScreenOutQuestion();
    String getSurveyScreenOutAction();
    String getSurveySubmitQuestion();
    String getSurveySubmitAction();
    String getSurveyShowScreenOutRationaleLabel();
    String getSurveySkipScreenOutRationaleLabel();
    String getSurveyScreenOutRationaleAction();
    String getSurveyScreenOutRationaleQuestion();
}
