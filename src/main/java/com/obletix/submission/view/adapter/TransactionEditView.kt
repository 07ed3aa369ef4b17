package com.obletix.submission.view.adapter

import com.obletix.survey.SurveyTransaction

interface TransactionEditView {
  /**
   * The listener receives the transaction whose edit was clicked.
   */
  var onEditClicked: (SurveyTransaction) -> Unit
  fun onShowEdit()
}
