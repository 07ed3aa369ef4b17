/*
 * Lists the UI actions a feed card view can report, grouped by card kind; PostCardClick carries an
 * index and the Poll events an answer, while the rest carry nothing and are singletons.
 */
package com.obletix.feature.feed.view.feed

sealed class FeedCardEvent {

    object PostCardShare : FeedCardEvent()
    object PostCardLike : FeedCardEvent()
    object PostCardDismiss : FeedCardEvent()
    data class PostCardClick(val index: Int) : FeedCardEvent()

    object SurveyCardClick : FeedCardEvent()

    sealed class Poll : FeedCardEvent() {
        data class ToggleOption(val answer: String, val isSelected: Boolean): Poll()
        data class Submit(val answer: String): Poll()
    }

    sealed class Chart : FeedCardEvent() {
        object Render : Chart()
        object Click : Chart()
        object Share : Chart()
        object Dismiss : Chart()
    }
}
