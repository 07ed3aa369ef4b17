/*
 * Outcomes of applying a question's rules to an answer.
 */
package com.obletix.survey.rule

sealed class ParseResult {
    data class Change(val add: List<Long>): ParseResult()
    object Submit: ParseResult()
    object Empty: ParseResult()
    object ScreenOut: ParseResult()
}
