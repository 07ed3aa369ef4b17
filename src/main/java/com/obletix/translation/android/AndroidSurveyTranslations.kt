/*
 * Supplies survey validation errors and submit or screen-out dialog texts from Android string
 * resources. Some texts are filled with format arguments. The screen-out texts are turned into
 * HTML by replacing blank lines with break tags, and the rationale gets a mailto link.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.SurveyTranslations

class AndroidSurveyTranslations(private val resources: Resources) : SurveyTranslations {

  override fun getEmptyMandatoryAnswerError(): String {
    return resources.getString(R.string.survey_error_empty_mandatory_field)
  }

  override fun getAnswerWordsLessThanMinError(value: Int): String {
    // String.format fills the resource template with the default locale; for example, value 5
    // fills the template's number placeholder.
    return String.format(resources.getString(R.string.survey_error_min_words), value)
  }

  override fun getAnswerWordsMoreThanMaxError(value: Int): String {
    return String.format(resources.getString(R.string.survey_error_max_words), value)
  }

  override fun getAnswerValueRangeError(min: Float, max: Float): String {
    return String.format(resources.getString(R.string.survey_error_min_max_value), min, max)
  }

  override fun getSurveySubmitQuestion(): String {
    return resources.getString(R.string.survey_submit_question)
  }

  override fun getSurveySubmitAction(): String {
    return resources.getString(R.string.survey_submit_action)
  }

  override fun getSurveyScreenOutQuestion(): String {
    // Each blank line becomes two HTML breaks, so the caller is expected to render this text as
    // HTML.
    return resources.getString(R.string.survey_screen_out_question).replace("\n\n", "<br /><br />")
  }

  override fun getSurveyScreenOutAction(): String {
    return resources.getString(R.string.survey_screen_out_action)
  }

  override fun getSurveyScreenOutRationaleQuestion(): String {
    val email = resources.getString(R.string.help_email)
    val subject = resources.getString(R.string.help_subject)
    // The help email and subject are placed into the anchor as they stand. The anchor is then
    // passed as the rationale template's format argument.
    val link = "<a href=\"mailto:$email?subject=$subject\">$email</a>"
    return resources.getString(R.string.survey_screen_out_rationale, link).replace("\n\n", "<br /><br />")
  }

  override fun getSurveyScreenOutRationaleAction(): String {
    // Returns the same string as getSurveyScreenOutAction.
    return resources.getString(R.string.survey_screen_out_action)
  }

  override fun getSurveyShowScreenOutRationaleLabel(): String {
    return resources.getString(R.string.survey_screen_out_show_rationale_action)
  }

  override fun getSurveySkipScreenOutRationaleLabel(): String {
    return resources.getString(R.string.survey_screen_out_skip_rationale_action)
  }

}
