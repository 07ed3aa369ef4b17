package com.obletix.submission.view.adapter

import com.obletix.submission.SubmissionAnswer

interface SurveySubmitBindView {
  /**
   * The listener gets the submitted answer, and its Unit result is ignored.
   */
  var onSubmit: (SubmissionAnswer) -> Unit
}
