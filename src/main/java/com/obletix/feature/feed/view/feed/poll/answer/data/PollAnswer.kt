/*
 * Holds one poll answer option: its id, display label and selection flag.
 */
package com.obletix.feature.feed.view.feed.poll.answer.data

data class PollAnswer(
    val id: String,
    val label: String,
    val isSelected: Boolean
)
