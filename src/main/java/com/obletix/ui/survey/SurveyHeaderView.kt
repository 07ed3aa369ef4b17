/*
 * Inflates a survey header with an image, payout, quota and title, and fills them from a Survey.
 * Both render overloads go through transition, so every child gets a name derived from the survey
 * id. The names match whether the whole survey or only its id is at hand, but only render(survey)
 * changes the content.
 */
package com.obletix.ui.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.load

import com.obletix.payment.PayoutType
import com.obletix.survey.Survey
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val viewImage: ImageView by bindView(R.id.view_survey_header_image)
    private val viewPayout: PayoutView by bindView(R.id.view_survey_header_payout)
    private val viewQuotaIcon: View by bindView(R.id.view_survey_header_quota_icon)
    private val viewQuotaLabel: TextView by bindView(R.id.view_survey_header_quota_label)
    private val viewTitle: TextView by bindView(R.id.view_survey_header_title)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_header, this, true)
        setBackgroundResource(R.color.colorBackgroundPrimary)
    }

    fun render(survey: Survey) {
        transition(survey.id)
        // gone receives true when the survey pays nothing or pays a prize, yet bind still runs, so
        // the payout's content stays current either way.
        viewPayout.gone(!survey.payout.isPayout || survey.payoutType == PayoutType.PRIZE)
        viewPayout.bind(survey.payout)
        // Icon and label share one condition, true once more than 100 places are available, so the
        // two always toggle together.
        viewQuotaIcon.gone(survey.quota.available > 100)
        viewQuotaLabel.gone(survey.quota.available > 100)
        // The available count is both the plural quantity and the format argument, so 1 and 5 pick
        // different plural forms and each prints its number.
        viewQuotaLabel.text = resources.getQuantityString(R.plurals.survey_quota_value, survey.quota.available, survey.quota.available)
        viewImage.load(survey.image)
        viewTitle.text = survey.name
    }

    fun render(id: Long) {
        transition(id)
    }

    private fun transition(id: Long) {
        viewImage.transitionName = "transition.survey.header.image-$id"
        viewPayout.transitionName = "transition.survey.header.payout-$id"
        viewQuotaIcon.transitionName = "transition.survey.header.quota-icon-$id"
        viewQuotaLabel.transitionName = "transition.survey.header.quota-label-$id"
        viewTitle.transitionName = "transition.survey.header.title-$id"
    }
}
