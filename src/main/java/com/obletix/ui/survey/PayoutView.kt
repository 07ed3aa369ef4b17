/*
 * Shows a payout as a currency-code note plus a value. The background reflects whether a
 * submission exists, and each view is named for shared-element transitions keyed by survey and
 * submission.
 */
package com.obletix.ui.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.obletix.payment.Payout
import com.obletix.submission.Submission
import com.obletix.survey.Survey
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.setPayout

class PayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attrs, style) {

    private val viewNote: TextView by bindView(R.id.view_payout_note)
    private val viewValue: TextView by bindView(R.id.view_payout_value)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_payout, this, true)
    }

    /**
     * With no submission the background uses the active drawable, and any submission switches it
     * to the inactive one. Formatting the value text is left to setPayout.
     */
    fun bind(payout: Payout, submission: Submission? = null) {
        viewNote.text = payout.currency.code
        viewValue.setPayout(payout)
        setBackgroundResource(if(submission == null) R.drawable.bg_payout_active else R.drawable.bg_payout_inactive)
    }

    fun onBindTransition(survey: Survey, submission: Submission?) {
        // A null submission formats as the text null, so survey 7 with no submission gives
        // survey_payout_7_null.
        transitionName = "survey_payout_%s_%s".format(survey.id, submission?.id)
        viewNote.transitionName = "survey_payout_note_%s_%s".format(survey.id, submission?.id)
        viewValue.transitionName = "survey_payout_value_%s_%s".format(survey.id, submission?.id)
    }
}
