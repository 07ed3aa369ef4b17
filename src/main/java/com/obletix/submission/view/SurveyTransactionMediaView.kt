/*
 * Shows the capture choices for an image or video answer: camera, gallery and a skip link. The
 * host assigns onCameraClick and onLibraryClick. bind connects the buttons to those callbacks and
 * chooses the skip text and skip action from the response type.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.feature.submission.legacy.R
import com.obletix.style.TextStyles
import com.obletix.style.styledText
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyTransactionMediaView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), SurveyAnswerBindView, SurveySubmitBindView {

    private val viewLibrary: View by bindView(R.id.view_survey_transaction_media_library)
    private val viewCamera: View by bindView(R.id.view_survey_transaction_media_camera)
    private val viewSkip: TextView by bindView(R.id.view_survey_transaction_media_skip)
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    var onCameraClick: (() -> Unit)? = null
    var onLibraryClick: (() -> Unit)? = null

    /**
     * The listeners read the callbacks only when clicked, so callbacks assigned after bind still
     * take effect, and a null callback makes the click do nothing.
     */
    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        viewLibrary.setOnClickListener { onLibraryClick?.invoke() }
        viewCamera.setOnClickListener { onCameraClick?.invoke() }

        // The skip link's visibility follows isMandatory and the gallery button's visibility
        // follows isGalleryEnabled, both through the gone helper.
        viewSkip.gone(config.isMandatory)
        viewLibrary.gone(!config.restrictions.media.isGalleryEnabled)
        // Only IMAGE and VIDEO are handled; any other type throws IllegalArgumentException after
        // the listeners and visibility above are already set.
        when (config.type) {
            ResponseType.IMAGE -> {
                viewSkip.styledText(R.string.survey_image_skip, TextStyles.underlined)
                // Skipping submits a copy of the answer with only the image cleared.
                viewSkip.setOnClickListener { onSubmit.invoke(value.copy(image = null)) }
            }
            ResponseType.VIDEO -> {
                viewSkip.styledText(R.string.survey_video_skip, TextStyles.underlined)
                viewSkip.setOnClickListener { onSubmit.invoke(value.copy(video = null)) }
            }
            else -> throw IllegalArgumentException("Unsupported media type ${config.type}")
        }
    }
}
