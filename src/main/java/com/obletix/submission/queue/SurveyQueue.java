package com.obletix.submission.queue;

import com.obletix.survey.Survey;
import com.obletix.survey.SurveyTransaction;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SurveyQueue {
  boolean isCancelInProgress();
  boolean isComplete();
  boolean isCanceled();
  boolean isEditable();
  void onSync();
  /**
   * Suspending call that builds the queue for the survey and completion time, then resumes with
   * its transactions.
   */
  Object init(Survey survey, long completionTime, Continuation<? super List<SurveyTransaction>> continuation);
  SurveyTransaction getTransaction(long transactionId);
  /**
   * Suspending call that resumes with the transaction list after the update.
   */
  Object setTransaction(SurveyTransaction transaction, Continuation<? super List<SurveyTransaction>> continuation);
  List<SurveyTransaction> getQueue();

  /**
   * Static handle to the single Companion, which has no other members.
   */
  public static final Companion COMPANION = Companion.INSTANCE;

  public static final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }
}
