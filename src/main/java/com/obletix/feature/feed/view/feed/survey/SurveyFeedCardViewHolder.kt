/*
 * Binds the plain survey feed card: a header view rendered from the whole survey, the summary
 * text, and a lock view driven by the survey's config. Overlay clicks forward the holder's adapter
 * position, paired with SurveyCardClick, to the events consumer.
 */
package com.obletix.feature.feed.view.feed.survey

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.survey.SurveyHeaderView
import com.obletix.ui.survey.SurveyLockedView

import io.reactivex.functions.Consumer

import kotlin.Pair

class SurveyFeedCardViewHolder(
    private val events: Consumer<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_survey)) {

    private val viewHeader: SurveyHeaderView by bindView(R.id.view_survey_feed_card_header)
    private val viewSummary: TextView by bindView(R.id.view_survey_feed_card_summary)

    private val viewLocked: SurveyLockedView by bindView(R.id.view_survey_feed_card_locked)
    private val viewOverlay: View by bindView(R.id.view_survey_feed_card_overlay)

    init {
        viewOverlay.setOnClickListener {
            // Position is read at click time and may be NO_POSITION (-1) when the holder is
            // unbound.
            events.accept(Pair(adapterPosition, FeedCardEvent.SurveyCardClick))
        }
    }

    fun render(value: FeedCard.SurveyCard) = with(value) {
        // The lock view is hidden unless config.isLocked, but it is rendered on every bind.
        viewLocked.gone(!survey.config.isLocked)
        viewLocked.render(survey.config)

        viewHeader.render(survey)
        viewSummary.text = survey.summary
    }

}
