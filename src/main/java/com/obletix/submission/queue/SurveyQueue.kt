/*
 * Contract for a queue of survey transactions: init and setTransaction are suspend calls returning
 * transaction lists, while the other members are synchronous.
 */
package com.obletix.submission.queue

import com.obletix.survey.Survey
import com.obletix.survey.SurveyTransaction

interface SurveyQueue {
  fun isCancelInProgress(): Boolean
  fun isComplete(): Boolean
  fun isCanceled(): Boolean
  fun isEditable(): Boolean
  fun onSync()
  suspend fun init(survey: Survey, submission: Long): List<SurveyTransaction>
  fun getTransaction(transactionId: Long): SurveyTransaction?
  suspend fun setTransaction(transaction: SurveyTransaction): List<SurveyTransaction>
  fun getQueue(): List<SurveyTransaction>

  companion object
}
