/*
 * Maps a rule to a parse result: an empty rule gives Empty, SUBMIT gives Submit, CANCEL gives
 * ScreenOut, and NONE with items to add gives Change.
 */
package com.obletix.survey.rule.delegate

import com.obletix.survey.QuestionRule
import com.obletix.survey.rule.ParseResult

fun QuestionRule.toParseResult(): ParseResult = when {
    isEmpty() -> ParseResult.Empty
    action == QuestionRule.Action.SUBMIT -> ParseResult.Submit
    action == QuestionRule.Action.CANCEL -> ParseResult.ScreenOut
    action == QuestionRule.Action.NONE -> if (add.isNotEmpty()) ParseResult.Change(add) else ParseResult.Empty
    else -> ParseResult.Empty
}
