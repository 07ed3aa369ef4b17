/*
 * Translates a FeedCardEvent raised at a list position into a domain Event for the card found
 * there. Each event kind expects one card subtype; if the card is another type the as? cast gives
 * null, which the adapter turns into no emission. For example, PostCardLike on a ChartCard returns
 * null, while on a PostCard it returns Event.Post.Like for that card.
 */
package com.obletix.feature.feed.view.feed

import com.obletix.feature.feed.domain.Event
import com.obletix.feed.FeedCard

internal class FeedCardEventParser {

    /**
     * The when is an expression over a sealed class, so adding a FeedCardEvent subtype stops this
     * compiling until a branch maps it.
     */
    fun getEvent(card: FeedCard, event: FeedCardEvent): Event? = when(event) {
        is FeedCardEvent.PostCardClick -> (card as? FeedCard.PostCard)?.let { Event.Post.Clicked(it, event.index) }
        FeedCardEvent.PostCardDismiss -> (card as? FeedCard.PostCard)?.let { Event.Post.Dismiss(it) }
        FeedCardEvent.PostCardShare -> (card as? FeedCard.PostCard)?.let { Event.Post.Share(it) }
        FeedCardEvent.PostCardLike -> (card as? FeedCard.PostCard)?.let { Event.Post.Like(it) }
        FeedCardEvent.SurveyCardClick -> (card as? FeedCard.SurveyCard)?.let { Event.SurveyCardClicked(it) }
        FeedCardEvent.Chart.Click -> (card as? FeedCard.ChartCard)?.let { Event.Chart.Click(it) }
        FeedCardEvent.Chart.Dismiss -> (card as? FeedCard.ChartCard)?.let { Event.Chart.Dismiss(it) }
        FeedCardEvent.Chart.Render -> (card as? FeedCard.ChartCard)?.let { Event.Chart.Render(it) }
        FeedCardEvent.Chart.Share -> (card as? FeedCard.ChartCard)?.let { Event.Chart.Share(it) }
        is FeedCardEvent.Poll.Submit -> (card as? FeedCard.PollCard)?.let { Event.Poll.Submit(it, event.answer) }
        is FeedCardEvent.Poll.ToggleOption -> (card as? FeedCard.PollCard)?.let { Event.Poll.ToggleOption(it, event.answer, event.isSelected) }
    }
}
