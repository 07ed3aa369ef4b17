/*
 * Shows one survey from a Model and turns user input into a stream of Events. onCreate ties the
 * action button's progress state to the lifecycle and builds a scroll stream that updates the
 * scroll indicator. It then merges that stream with the start-survey and back-to-feed clicks into
 * the single Flow it returns. render maps each Model onto the views: it picks what to show from
 * the SurveyState variant and reports any SurveyError as a toast.
 */
package com.obletix.feature.survey

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.survey.Survey
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.common.ErrorDialogView
import com.obletix.ui.common.ScrollIndicatorView
import com.obletix.ui.progress.attachTextChangeAnimator
import com.obletix.ui.progress.bindProgressButton
import com.obletix.ui.progress.hideProgress
import com.obletix.ui.progress.ProgressParams
import com.obletix.ui.progress.showProgress
import com.obletix.ui.survey.SurveyHeaderView
import com.obletix.ui.survey.SurveyLockedView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.layoutChangeEvents
import ru.ldralighieri.corbind.view.ViewScrollChangeEvent
import ru.ldralighieri.corbind.view.scrollChangeEvents

internal class SurveyScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewContent: ScrollView by bindView(R.id.screen_survey_content)
    private val viewHeader: SurveyHeaderView by bindView(R.id.screen_survey_header)
    private val viewDescription: TextView by bindView(R.id.screen_survey_description)
    private val viewDuration: TextView by bindView(R.id.screen_survey_duration_label)
    private val viewPhotoIcon: View by bindView(R.id.screen_survey_photo_icon)
    private val viewPhotoLabel: TextView by bindView(R.id.screen_survey_photo_label)
    private val viewVideoIcon: View by bindView(R.id.screen_survey_video_icon)
    private val viewVideoLabel: TextView by bindView(R.id.screen_survey_video_label)
    private val viewAction: MaterialButton by bindView(R.id.screen_survey_action)
    private val viewLocked: SurveyLockedView by bindView(R.id.screen_survey_locked)
    private val viewScrollIndicator: ScrollIndicatorView by bindView(
        R.id.screen_survey_scroll_indicator
    )
    private val viewError: ErrorDialogView by bindView(R.id.screen_survey_error)

    /**
     * The returned flow is the only collector of onScroll, so the scroll indicator updates only
     * while a caller collects these events.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        lifecycle.bindProgressButton(viewAction)
        viewAction.attachTextChangeAnimator()

        // The scroll stream only drives the scroll indicator; it emits no events itself
        val onScroll = flowOf(scrollChangeEvents(), viewDescription.layoutChangeEvents())
            .flattenMerge()
            .map { viewContent.canScrollVertically(1) }
            .distinctUntilChanged()
            .onEach { viewScrollIndicator.toggle(it) }
            .flowOn(Dispatchers.Main)

        return flowOf(
            onScroll.filterIsInstance<Event>(),
            viewAction.clicks().map { Event.Click.StartSurvey },
            viewError.onPositiveClicks().map { Event.Click.BackToFeed }
        ).flattenMerge()
    }

    override fun onDestroy() {
        // Do nothing..
    }

    override fun render(model: Model) {
        // The smart cast in the third condition relies on the second. For example, a loaded survey
        // whose config is locked keeps the button disabled even when nothing is in progress.
        viewAction.isEnabled = !model.isInProgress
                && model.survey is SurveyState.Success
                && !model.survey.survey.config.isLocked

        val survey = model.survey
        // The error dialog is visible only in the NotFound state and is hidden for Loading and
        // Success.
        viewError.gone(survey != SurveyState.NotFound)

        // While in progress the button shows a centred spinner; otherwise its text goes back to
        // the begin-survey label.
        if (model.isInProgress) {
            viewAction.showProgress {
                gravity = ProgressParams.GRAVITY_CENTER
            }
        } else {
            viewAction.hideProgress(R.string.survey_begin_action)
        }

        when (survey) {
            is SurveyState.Loading -> onDisplayLoading(survey.id)
            is SurveyState.Success -> render(survey.survey)
            SurveyState.NotFound -> onNotFound(model.isInProgress)
        }

        // A toast is shown on every render whose model carries an error, so rendering the same
        // error twice shows it twice.
        when (val error = model.error) {
            is SurveyError.Api -> Toast.makeText(
                context,
                error.error.message,
                Toast.LENGTH_LONG
            ).show()
            is SurveyError.Location -> Toast.makeText(
                context,
                error.error.toString(),
                Toast.LENGTH_LONG
            ).show()
            is SurveyError.Unknown -> Toast.makeText(
                context,
                error.message,
                Toast.LENGTH_LONG
            ).show()
            null -> Unit
        }
    }

    private fun onNotFound(isInProgress: Boolean) {
        viewError.setMessage(R.string.survey_not_found_message)
        // The back-to-feed button receives flags built from isInProgress, one of them the negation
        // of it, so its state follows the current progress.
        viewError.setPositiveState(
            R.string.survey_back_to_feed,
            !isInProgress,
            isInProgress,
            true
        )
    }

    private fun onDisplayLoading(id: Long) {
        // Before the survey arrives, only the header is drawn, and only from the id.
        viewHeader.render(id)
    }

    private fun render(survey: Survey) {
        viewHeader.render(survey)
        // The locked view is shown only for a locked config, but it is given the config in every
        // case.
        viewLocked.gone(!survey.config.isLocked)
        viewLocked.render(survey.config)
        viewDescription.text = survey.description
        // The duration selects the plural form and also fills the placeholder, so a duration of 1
        // uses the singular form with "1".
        viewDuration.text = resources.getQuantityString(
            R.plurals.survey_duration_value,
            survey.duration,
            survey.duration
        )

        // Each icon is hidden together with its label, so a media requirement is shown or hidden
        // as one unit.
        viewPhotoIcon.gone(!survey.isImageRequired)
        viewPhotoLabel.gone(!survey.isImageRequired)
        viewVideoIcon.gone(!survey.isVideoRequired)
        viewVideoLabel.gone(!survey.isVideoRequired)
    }

    /**
     * View scroll-change listeners exist only from API 23. On older devices the flow is empty, and
     * the indicator is updated only on description layout changes.
     */
    private fun scrollChangeEvents(): Flow<ViewScrollChangeEvent> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewContent.scrollChangeEvents()
        } else emptyFlow()
}
