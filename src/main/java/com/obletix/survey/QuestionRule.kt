/*
 * A serializable rule holding ids to add and an action whose string code travels with each
 * constant; the defaults give an empty rule.
 */
package com.obletix.survey

import java.util.Collections
import kotlinx.serialization.Serializable

@Serializable
data class QuestionRule(
    val add: List<Long> = emptyList(),
    val action: Action = Action.NONE
) {

    enum class Action(val action: String) {
        SUBMIT("end"),
        CANCEL("screen_out"),
        NONE("")
    }

    /**
     * True only when nothing is added and the action is NONE.
     */
    fun isEmpty(): Boolean = add.isEmpty() && action == Action.NONE

    companion object {
        val EMPTY = QuestionRule(Collections.emptyList(), Action.NONE)
    }
}
