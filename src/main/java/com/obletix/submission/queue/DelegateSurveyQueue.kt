/*
 * Keeps the ordered list of survey transactions for one submission and moves it forward as the
 * user answers. init builds that list from the survey's questions plus the fixed submit and
 * screen-out transactions, sets which instructions are mandatory, sorts it, makes the first one
 * active, merges saved answers (fetching them from the API when the submission is not stored
 * locally) and replays the rules for answered questions. setTransaction parses and validates each
 * edit, stores complete answers, sends them to the API where needed and folds the resulting rule
 * changes back into the list. Every query reads the same shared list, so init must run first.
 */
package com.obletix.submission.queue

import arrow.core.orNull
import com.obletix.api.feature.SubmissionApi
import com.obletix.database.AnswerDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.error.ApiException
import com.obletix.log.LogService
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.data.SurveyFixedTransactionsProvider
import com.obletix.submission.data.SurveyRuleParser
import com.obletix.submission.data.SurveyTransactionValidator
import com.obletix.submission.service.SubmissionSyncManager
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.survey.rule.RuleParser
import com.obletix.translation.SurveyTranslations
import org.threeten.bp.OffsetDateTime
import kotlin.coroutines.cancellation.CancellationException

internal class DelegateSurveyQueue(
    private val api: SubmissionApi,
    private val answers: AnswerDatabase,
    private val submissions: SubmissionDatabase,
    private val log: LogService,
    private val rule: RuleParser,
    private val sync: SubmissionSyncManager,
    private val translations: SurveyTranslations,
) : SurveyQueue {

    /**
     * Created on first use, so constructing this queue does no rule parsing.
     */
    private val rules: SurveyRuleParser  by lazy {
        SurveyRuleParser(rule)
    }

    /**
     * Current transactions in display order; it is always replaced as a whole rather than edited
     * item by item.
     */
    private val queue: MutableList<SurveyTransaction> = mutableListOf()

    /**
     * The survey and submission from the last init, used to detect a repeated init; the submission
     * stays -1 until init runs.
     */
    private var survey: Survey = Survey.EMPTY

    private var submission: Long = -1L

    private val validator: SurveyTransactionValidator by lazy {
        SurveyTransactionValidator(log, translations)
    }

    override suspend fun init(survey: Survey, submission: Long): List<SurveyTransaction> {
        // A repeated init for the same survey and submission returns the cached list without going
        // back to the database or the API.
        if (survey == this.survey && submission == this.submission && queue.isNotEmpty()) return queue
        if (submissions.get(submission) == null) {
            fetchSubmission(submission)
        }
        // The order matters: answers are merged only after the first transaction is activated.
        // Instruction skipping and rule replay both need those answers, and the final sort
        // restores order after the rules change the list.
        var transactions = survey.questions
            .map { SurveyTransaction(submission, it) }
            .let { addStaticQuestions(submission, it) }
            .let { parseInstructions(it) }
            .sorted()
            .mapIndexed { index, transaction ->
                if (index == 0) transaction.copy(isActive = true) else transaction
            }
            .let { mergeAnswers(submission, it) }
            .let { skipInstructions(it) }
            .let { applyRules(it) }
            .sorted()
        this.survey = survey
        this.submission = submission
        queue.clear()
        queue.addAll(transactions)
        return transactions
    }

    override fun getQueue(): List<SurveyTransaction> {
        val result = mutableListOf<SurveyTransaction>()
        // Active transactions up to and including the first one that still needs input
        for (transaction in queue.filter { it.isActive }) {
            result.add(transaction)
            // Stops at the first transaction that is unrendered, incomplete or in error. For
            // example, with active A (done), B (incomplete) and C, it returns A and B.
            if (!transaction.isRendered || !transaction.isComplete || transaction.error != null) {
                break
            }
        }
        return result
    }

    override fun getTransaction(id: Long): SurveyTransaction? = queue.firstOrNull {
        it.question.id == id
    }

    override suspend fun setTransaction(transaction: SurveyTransaction): List<SurveyTransaction> {
        // Only positive question ids are written to the answer store, which leaves out the fixed
        // transactions looked up by negative ids below.
        val updated = sync.parse(survey, transaction).let { validator.validate(it) }
        if (transaction.question.id > 0 && updated.isComplete) {
            updated.answer?.let { answers.upsert(it) }
        }
        // Each change replaces the transaction that has the same question id. A change whose id is
        // not in the queue is dropped.
        val new = getTransactionChange(updated).fold(queue.toList()) { acc, change ->
            acc.set(change.question.id) { change }
        }
        queue.clear()
        queue.addAll(new)
        // The sync manager is notified after every edit, including one that ended in an error.
        sync.onSync(submission)
        return getQueue()
    }

    override fun isComplete(): Boolean {
        return queue
            .filter { it.isActive }
            .filter { !(it.isComplete && it.isRendered) }
            .isEmpty()
    }

    override fun isCanceled(): Boolean {
        return isScreenOutRationaleSkipped() || isScreenOutRationaleConfirmed()
    }

    override fun isCancelInProgress(): Boolean {
        return getScreenOutTransaction()?.isActive == true && getScreenOutViewRationaleTransaction()?.isActive == true
    }

    override fun isEditable(): Boolean {
        // An active screen-out makes the survey read-only, whatever is still open.
        if (getScreenOutTransaction()?.isActive == true) return false
        return queue
            .filter { it.isActive }
            .filter { !(it.isComplete && it.isRendered) }
            .isNotEmpty()
    }

    override fun onSync() {
        // Skipped until init has set a real submission id.
        if (submission > 0) {
            sync.onSync(submission)
        }
    }

    private fun addStaticQuestions(submission: Long, queue: List<SurveyTransaction>): List<SurveyTransaction> {
        val fixed = SurveyFixedTransactionsProvider(submission, translations)
        // The submit transaction starts active; the other two are added as the provider returns
        // them.
        return queue +
            fixed.getSubmitSurveyTransaction().copy(isActive = true) +
            fixed.getScreenOutTransaction() +
            fixed.getScreenOutRationaleTransaction()
    }

    private suspend fun fetchSubmission(submission: Long) {
        // A failed call yields null through orNull, so nothing is stored and init goes on with
        // what the database holds.
        api.getSubmission(submission).orNull()?.let {
            submissions.upsert(it)
        }
        api.getSubmissionAnswerList(submission)
            .orNull()?.let { answers.upsert(it) }
    }

    private suspend fun mergeAnswers(submission: Long, transactions: List<SurveyTransaction>): List<SurveyTransaction> {
        // Replaces any answer on each transaction with the first saved answer for its question id,
        // or null if there is none.
        val saved = answers.all(submission)
        return transactions.map { transaction ->
            transaction.copy(
                answer = saved.firstOrNull { answer -> answer.question == transaction.question.id }
            )
        }
    }

    private fun skipInstructions(transactions: List<SurveyTransaction>): List<SurveyTransaction> {
        // Uses the question order of the last answered transaction in the sorted list. When
        // nothing is answered, the list is returned unchanged.
        val order = transactions.lastOrNull { it.answer != null }?.question?.order ?: return transactions
        return transactions.map { transaction ->
            if (isActiveInstruction(transaction, order)) {
                // For example, if the last answer is at order 5, a response-less instruction at
                // order 3 is marked done and one at order 7 is left alone.
                transaction.copy(
                    isActive = true,
                    isRendered = true,
                    isComplete = true,
                )
            } else {
                transaction
            }
        }
    }

    private fun isActiveInstruction(transaction: SurveyTransaction, previous: Int): Boolean {
        return transaction.question.response.type == ResponseType.NONE
            && transaction.question.order < previous
    }

    private fun applyRules(transactions: List<SurveyTransaction>): List<SurveyTransaction> {
        // Only answered transactions are replayed, each marked as done and validated. The rule
        // changes from each are applied in turn to the full list, so later replays see earlier
        // changes.
        return transactions
            .filter { it.answer != null }
            .map { transaction ->
                transaction.copy(isActive = true, isRendered = true, isComplete = true)
            }
            .map { it: SurveyTransaction ->
                validator.validate(it)
            }
            .fold(transactions) { acc, transaction ->
                onApplyRules(rules, acc, transaction)
            }
    }

    private fun onApplyRules(parser: SurveyRuleParser, queue: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> {
        return parser.getTransactionChange(queue, transaction)
            .fold(queue) { acc, change ->
                acc.set(change.question.id) { change }
            }
    }

    private suspend fun getTransactionChange(current: SurveyTransaction): List<SurveyTransaction> {
        // Incomplete input changes only itself; no rules run and no API call is made.
        if (!current.isComplete) return listOf(current)
        if (!current.question.response.isApiValidationRequired) return rules.getTransactionChange(queue, current)
        // When no answer is set, an empty one stamped with the current time is sent for this
        // question.
        val answer = current.answer ?: SubmissionAnswer(
            current.submission,
            current.question.id,
            OffsetDateTime.now(),
        )
        try {
            api.setSubmissionAnswerList(current.submission, listOf(answer))
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // turned into an answer error.
            if (throwable is CancellationException) throw throwable
            return when (throwable) {
                is ApiException -> {
                    // A gone error screens the submission out; any other failure keeps the answer
                    // but attaches the error message, which getQueue then stops at.
                    if (throwable.isGoneError) {
                        rules.getScreenOutChange(queue, current)
                    } else {
                        rules.getTransactionChange(queue, current.copy(error = throwable.message))
                    }
                }
                else -> rules.getTransactionChange(queue, current.copy(error = throwable.message))
            }
        }
        return rules.getTransactionChange(queue, current)
    }

    // Fixed question id of the screen-out transaction
    private fun getScreenOutTransaction(): SurveyTransaction? {
        return getTransaction(-9223372036854775806L)
    }

    // Fixed question id of the screen-out rationale transaction
    private fun getScreenOutViewRationaleTransaction(): SurveyTransaction? {
        return getTransaction(-9223372036854775805L)
    }

    private fun isScreenOutRationaleSkipped(): Boolean {
        // Skipped means the screen-out is done while its rationale was never activated.
        val screenOut = getScreenOutTransaction()?.let { it.isComplete && it.isRendered } == true
        val viewRationale = getScreenOutViewRationaleTransaction()?.isActive == true
        return screenOut && !viewRationale
    }

    private fun isScreenOutRationaleConfirmed(): Boolean {
        val screenOut = getScreenOutTransaction()?.let { it.isComplete && it.isRendered } == true
        val viewRationale = getScreenOutViewRationaleTransaction()?.let {
            it.isActive && it.isComplete
        } == true
        return screenOut && viewRationale
    }

    private fun parseInstructions(queue: List<SurveyTransaction>): List<SurveyTransaction> {
        // Each instruction is judged with its immediate neighbours in the unsorted list.
        return queue.indices.map { i ->
            parseInstruction(
                transaction = queue[i],
                previous = queue.getOrNull(i - 1),
                next = queue.getOrNull(i + 1)
            )
        }
    }

    private fun parseInstruction(
        transaction: SurveyTransaction,
        previous: SurveyTransaction?,
        next: SurveyTransaction?
    ): SurveyTransaction {
        if (transaction.isInstruction.not()) return transaction
        val types = arrayOf(
            QuestionType.VIDEO,
            QuestionType.CHART,
        )
        // Video and chart instructions are always mandatory, whatever their neighbours.
        if (transaction.question.type in types) return transaction.copy(
            question = transaction.question.copy(
                response = transaction.question.response.copy(isMandatory = true)
            )
        )
        val isPreviousInstruction = previous != null && previous.isInstruction
        val isNextInstruction = next != null && next.isInstruction
        // In a run of consecutive instructions only the last one is mandatory, and a lone
        // instruction is mandatory too. For a run A, B, C: A and B become optional and C
        // mandatory.
        val response = if (!isPreviousInstruction && !isNextInstruction) {
            transaction.question.response.copy(isMandatory = true)
        } else if (!isPreviousInstruction) {
            transaction.question.response.copy(isMandatory = false)
        } else if (!isNextInstruction) {
            transaction.question.response.copy(isMandatory = true)
        } else {
            transaction.question.response.copy(isMandatory = false)
        }
        return transaction.copy(
            question = transaction.question.copy(response = response)
        )
    }

    private fun List<SurveyTransaction>.set(id: Long, update: (SurveyTransaction) -> SurveyTransaction): List<SurveyTransaction> {
        // Updates every item with a matching id; if none matches, the list comes back with the
        // same content.
        return map { if (it.question.id == id) update(it) else it }
    }
}
