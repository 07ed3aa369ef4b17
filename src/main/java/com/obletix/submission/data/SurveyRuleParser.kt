/*
 * Turns one answered survey transaction into the next state of the whole question queue.
 * getTransactionChange passes a complete, answered transaction's response, answer and rules to the
 * RuleParser, then sends the ParseResult to one of four rebuilders. Each rebuilder drops the
 * answered question from the queue, adjusts which other entries stay active, appends the answered
 * transaction marked complete, and returns the list in the type's natural sort order.
 */
package com.obletix.submission.data

import com.obletix.survey.SurveyTransaction
import com.obletix.survey.rule.ParseResult
import com.obletix.survey.rule.RuleParser

class SurveyRuleParser(
        private val rule: RuleParser
) {

    /**
     * An incomplete or unanswered transaction comes back alone as a one-element list, without the
     * rest of the queue.
     */
    fun getTransactionChange(queue: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> = if(transaction.isComplete) {
        transaction.answer?.let { answer ->
            rule.parse(
                    transaction.question.response,
                    answer,
                    transaction.question.rules
            ).run {
                // Inside run, this is the ParseResult returned by the parser.
                changes(this, queue, transaction)
            }
        } ?: listOf(transaction)
    } else listOf(transaction)

    /**
     * The when covers all four ParseResult cases, and only Change carries extra data.
     */
    private fun changes(result: ParseResult, queue: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> = when(result) {
        is ParseResult.Change -> getNoActionChange(queue, transaction, result.add)
        ParseResult.ScreenOut -> getScreenOutChange(queue, transaction)
        ParseResult.Submit -> getSubmitChange(queue, transaction)
        ParseResult.Empty -> getEmptyChange(queue, transaction)
    }

    /**
     * Keeps entries that are already active or whose question id is in add, and activates them
     * all. For example, with ids 1 active, 2 inactive and 3 inactive, answering 1 with add = [3]
     * gives 1 and 3, with 2 dropped.
     */
    private fun getNoActionChange(queue: List<SurveyTransaction>, transaction: SurveyTransaction, add: List<Long>) = queue.asSequence()
            .filter { it.isActive || add.contains(it.question.id) }
            .filterNot { it.question.id == transaction.question.id }
            .map { it.copy(isActive = true) }
            .plus(transaction.copy(isEditable = transaction.question.rules.isEmpty, isComplete = true))
            .sorted()
            .toList()

    /**
     * Of the three fixed ids, only the second is activated before inactive entries are filtered
     * out. Entries that are not editable then stay active only if complete, and the answered
     * transaction is locked against editing.
     */
    fun getScreenOutChange(queue: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> = queue
            .asSequence()
            .filterNot { it.question.id == transaction.question.id }
            .mapIf(-9223372036854775807L) { it.copy(isActive = false, isComplete = false) }
            .mapIf(-9223372036854775806L) { it.copy(isActive = true, isComplete = false) }
            .mapIf(-9223372036854775805L) { it.copy(isActive = false, isComplete = false) }
            .filter { it.isActive }
            .map { if(!it.isEditable) it.copy(isActive = it.isActive && it.isComplete, isEditable = false) else it }
            .plus(
                    transaction.copy(
                            isEditable = false,
                            isComplete = true
                    )
            )
            .sorted()
            .toList()

    /**
     * Mirrors the screen-out path but activates the first fixed id instead, and leaves the answer
     * editable only when its question has no rules.
     */
    private fun getSubmitChange(queue: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> = queue
            .asSequence()
            .filterNot { it.question.id == transaction.question.id }
            .mapIf(-9223372036854775807L) { it.copy(isActive = true, isComplete = false) }
            .mapIf(-9223372036854775806L) { it.copy(isActive = false, isComplete = false) }
            .mapIf(-9223372036854775805L) { it.copy(isActive = false, isComplete = false) }
            .filter { it.isActive }
            .map { if(it.isEditable) it else it.copy(isActive = it.isActive && it.isComplete) }
            .plus(
                    transaction.copy(
                            isEditable = transaction.question.rules.isEmpty,
                            isComplete = true
                    )
            )
            .sorted()
            .toList()

    /**
     * Changes no activation: it only drops inactive entries and replaces the answered one.
     */
    private fun getEmptyChange(queue: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> = queue
                .asSequence()
                .filter { it.isActive }
                .filterNot { it.question.id == transaction.question.id }
                .plus(
                        transaction.copy(
                                isEditable = transaction.question.rules.isEmpty,
                                isComplete = true
                        )
                )
                .sorted()
                .toList()

    /**
     * Applies action only to elements whose question id equals id. The sequence is lazy, so this
     * runs when toList is called.
     */
    private fun Sequence<SurveyTransaction>.mapIf(id: Long, action: (SurveyTransaction) -> SurveyTransaction) = map {
        if(it.question.id == id) action(it)
        else it
    }

    // Reserved ids of the static questions
    private val SurveyTransaction.isEditable: Boolean get() =
        listOf(
                -9223372036854775807L,
                -9223372036854775806L,
                -9223372036854775805L
        ).contains(question.id)

}
