/*
 * Contract for views that display a SubmissionAnswer under a ResponseConfig, optionally animated.
 */
package com.obletix.submission.view.adapter

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.ResponseConfig

interface SurveyAnswerBindView {

  fun bind(input: SubmissionAnswer, config: ResponseConfig, animate: Boolean = false)
}
