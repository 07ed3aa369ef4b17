/*
 * Feeds a RecyclerView with FeedCard items and turns actions inside card views into domain Events.
 * View holders built by the factory push (adapter position, FeedCardEvent) pairs into a shared
 * relay; getEvents looks up the card at that position and lets the parser map the pair to an
 * Event, dropping anything that cannot be resolved. Binding and view types go through the same
 * factory, and the diff callback hands the previous card to partial binds as a payload.
 */
package com.obletix.feature.feed.view.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.domain.Event
import com.obletix.feed.FeedCard
import com.obletix.log.Logger
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable

internal class FeedCardAdapter : ListAdapter<FeedCard, RecyclerView.ViewHolder>(Diff()) {

    /**
     * Shared with every view holder through the factory; as a PublishRelay it keeps nothing, so
     * events pushed before getEvents is subscribed are lost.
     */
    private val events = PublishRelay.create<Pair<Int, FeedCardEvent>>()
    private val factory: ViewHolderFactory<FeedCard> = FeedCardViewHolderFactory(events)
    private val parser = FeedCardEventParser()

    /**
     * NO_POSITION comes from a holder no longer tied to an adapter slot, so such pairs are dropped
     * before any lookup.
     */
    fun getEvents(): Observable<Event> = events
        .filter { it.first != RecyclerView.NO_POSITION }
        .flatMapMaybe { getEvent(it) }

    private fun getEvent(pair: Pair<Int, FeedCardEvent>): MaybeSource<Event> {
        // The position may be stale after a list update; a failed lookup is logged and yields no
        // event instead of ending the stream with an error.
        val card = try {
            getItem(pair.first)
        } catch (exception: Throwable) {
            Logger.e(exception)
            return Maybe.empty()
        }

        if (card == FeedCard.UnknownCard) return Maybe.empty()

        return parser.getEvent(card, pair.second)
            ?.let { Maybe.just(it) }
            ?: Maybe.empty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        factory.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = getItem(position)
        factory.onBindViewHolder(holder, card, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val card = getItem(position)
        // Only the first payload is used; with no payloads, or one that is not a FeedCard, the
        // factory receives null, the same as the full bind above.
        val payload = payloads.getOrNull(0) as? FeedCard
        factory.onBindViewHolder(holder, card, payload)
    }

    override fun getItemViewType(position: Int): Int {
        val card = getItem(position)
        return factory.getType(card)
    }

    private class Diff : DiffUtil.ItemCallback<FeedCard>() {
        override fun areItemsTheSame(oldItem: FeedCard, newItem: FeedCard): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: FeedCard, newItem: FeedCard): Boolean = oldItem == newItem
        /**
         * Reached only when ids match but contents differ, so the payload is always the old card;
         * a card keeping its id with new contents is rebound with its previous version alongside.
         */
        override fun getChangePayload(oldItem: FeedCard, newItem: FeedCard): Any? = oldItem
    }
}
