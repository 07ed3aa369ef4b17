/*
 * Explains why a survey is locked. While the config's unlock time is still in the future it shows
 * a countdown to it, otherwise the config's own message. The countdown passes through getCountDown
 * and split, which turn whole minutes remaining into day, hour and minute phrases.
 */
package com.obletix.ui.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.obletix.survey.SurveyConfig
import com.obletix.ui.R
import com.obletix.ui.bindView

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

class SurveyLockedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val viewMessage: TextView by bindView(R.id.view_survey_locked_message)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_locked, this, true)
        setBackgroundResource(R.color.colorBackgroundOverlay)
    }

    fun render(config: SurveyConfig) {
        // A null unlock time or one already reached becomes None and falls back to config.message;
        // otherwise the formatted countdown is wrapped in Some.
        when(val countdown = Option.fromNullable(config.unlocks)
            .filter { it.isAfter(OffsetDateTime.now()) }
            .map { context.getString(R.string.survey_locked_countdown, getCountDown(it)) }) {
            is None -> viewMessage.setText(config.message)
            is Some -> viewMessage.setText(countdown.t)
        }
    }

    private fun getCountDown(time: OffsetDateTime): String {
        val parts = mutableListOf<String>()
        // until counts whole minutes and drops leftover seconds, so less than a minute left yields
        // 0, every part is skipped and the countdown text is empty.
        val (days, hours, minutes) = split(OffsetDateTime.now().until(time, ChronoUnit.MINUTES))

        if(days > 0) parts.add(context.resources.getQuantityString(R.plurals.generic_duration_day, days).format(days))
        if(hours > 0) parts.add(context.resources.getQuantityString(R.plurals.generic_duration_hour, hours).format(hours))
        if(minutes > 0) parts.add(context.resources.getQuantityString(R.plurals.generic_duration_min, minutes).format(minutes))

        return parts.joinToString(" ")
    }

    /**
     * Example: 1530 minutes gives 1530 / 1440 = 1 day, 90 / 60 = 1 hour and 1530 % 60 = 30
     * minutes. Taking minutes directly with % 60 works because a day is a whole number of hours.
     */
    private fun split(minutes: Long): Triple<Int, Int, Int> {
        val min = minutes.toInt()
        val days = min / (24 * 60)
        val hours = (min % (24 * 60)) / 60
        val mins = min % 60
        return Triple(days, hours, mins)
    }
}
