/*
 * Shows a survey's header: image, title, description, quota, payout, duration and the media it
 * requires, plus an optional action and a back control. Clicks are forwarded to the nullable
 * onActionClicked and onBackClicked properties. bind fills everything and hides the action. A
 * later setActionLabel shows the action with its text, so the call order matters. A spacer is
 * sized to the parent's height once the parent has been laid out.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obletix.feature.submission.legacy.R
import com.obletix.payment.PayoutType
import com.obletix.submission.Submission
import com.obletix.survey.Survey
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.survey.PayoutView
import com.obletix.ui.visible

class SurveyHeaderView: ConstraintLayout {

    private val viewTitle: TextView by bindView(R.id.view_survey_header_title)
    private val viewDescription: TextView by bindView(R.id.view_survey_header_description)
    private val viewHeader: ImageView by bindView(R.id.view_survey_header_header)
    private val viewBack: View by bindView(R.id.view_survey_header_action_back)
    private val viewQuotaIcon: ImageView by bindView(R.id.view_survey_header_quota_icon)
    private val viewQuotaLabel: TextView by bindView(R.id.view_survey_header_quota_label)
    private val viewPayout: PayoutView by bindView(R.id.view_survey_header_payout)
    private val viewDurationLabel: TextView by bindView(R.id.view_survey_header_duration_label)
    private val viewPhotoIcon: View by bindView(R.id.view_survey_header_photo_icon)
    private val viewPhotoLabel: TextView by bindView(R.id.view_survey_header_photo_label)
    private val viewVideoIcon: View by bindView(R.id.view_survey_header_video_icon)
    private val viewVideoLabel: TextView by bindView(R.id.view_survey_header_video_label)
    private val viewAction: TextView by bindView(R.id.view_survey_header_action)
    private val viewSpacer: Space by bindView(R.id.view_survey_header_spacer)

    var onActionClicked: (() -> Unit)? = null
    var onBackClicked: (() -> Unit)? = null

    /**
     * Only the attribute-set constructor exists, so the view can only be created from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        // Inflates with attachToRoot true, so the bound views become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_legacy_survey_header, this, true)
        // While the callback is null the click does nothing.
        viewAction.setOnClickListener {
            onActionClicked?.invoke()
        }
        viewBack.setOnClickListener {
            onBackClicked?.invoke()
        }
    }

    fun bind(survey: Survey, submission: Submission?, parent: View) {
        // Shared-element transitions match views by transitionName, so each name joins the survey
        // and submission ids. A null submission prints as "null", as in "survey_image_7_null".
        viewHeader.transitionName = "survey_image_${survey.id}_${submission?.id}"
        viewTitle.transitionName = "survey_title_${survey.id}_${submission?.id}"
        viewQuotaIcon.transitionName = "survey_quota_icon_${survey.id}_${submission?.id}"
        viewQuotaLabel.transitionName = "survey_quota_label_${survey.id}_${submission?.id}"
        viewPayout.onBindTransition(survey, submission)
        // Every bind hides the action again, so setActionLabel must follow bind for the action to
        // appear.
        viewAction.gone()
        viewSpacer.gone(submission != null)
        // Size the spacer to the parent once it has been laid out
        parent.post { viewSpacer.layoutParams = viewSpacer.layoutParams.apply { height = parent.height } }
        viewTitle.text = survey.name
        viewDescription.text = survey.description
        // The flag is true when the survey pays nothing or its payout type is PRIZE. The payout is
        // still bound either way.
        viewPayout.gone(!survey.payout.isPayout || survey.payoutType == PayoutType.PRIZE)
        viewPayout.bind(survey.payout)
        // The count both picks the plural form and fills the format argument, so an available
        // quota of 1 selects the "one" form in English and shows 1.
        viewQuotaLabel.text = resources.getQuantityString(R.plurals.survey_quota_value, survey.quota.available, survey.quota.available)
        viewDurationLabel.text = resources.getQuantityString(R.plurals.survey_card_duration_value, survey.duration, survey.duration)
        // Glide loads the image asynchronously, tied to the header's context.
        Glide.with(viewHeader.context).load(survey.image).into(viewHeader)
        // The icon and label of each media type share one flag, so they show or hide together.
        viewPhotoIcon.gone(!survey.isImageRequired)
        viewPhotoLabel.gone(!survey.isImageRequired)
        viewPhotoLabel.setText(R.string.survey_card_photo_label)
        viewVideoIcon.gone(!survey.isVideoRequired)
        viewVideoLabel.gone(!survey.isVideoRequired)
        viewVideoLabel.setText(R.string.survey_card_video_label)
    }

    /**
     * Makes the spacer visible as well as the action, overriding whatever bind set for the spacer.
     */
    fun setActionLabel(value: String) {
        viewAction.text = value
        viewAction.visible()
        viewSpacer.visible()
    }
}
