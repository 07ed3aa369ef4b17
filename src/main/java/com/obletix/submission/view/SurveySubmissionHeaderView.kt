/*
 * Fades the toolbar content of a survey submission app bar in once the bar is scrolled nearly
 * shut. While the view is attached, each app bar offset change goes into a relay. A stream built
 * in onFinishInflate debounces those offsets, maps each to an alpha of 1 or 0 and animates it, and
 * it ends when the view detaches. Back clicks from the header and from the toolbar button both go
 * to onBackClicked.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.Submission
import com.obletix.survey.Survey
import com.obletix.ui.bindView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SurveySubmissionHeaderView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

  var onBackClicked: () -> Unit = { }

  private val viewToolbar: Toolbar by bindView(R.id.view_survey_submission_header_toolbar)
  private val viewToolbarContent: View by bindView(R.id.view_survey_submission_header_toolbar_content)
  private val viewToolbarActionBack: View by bindView(R.id.view_survey_submission_header_toolbar_back)
  private val viewToolbarTitle: TextView by bindView(R.id.view_survey_submission_header_toolbar_title)
  private val viewHeader: SurveyHeaderView by bindView(R.id.view_survey_submission_header_header)

  private val onContentScrolled: PublishRelay<Int> = PublishRelay.create()

  /**
   * Kept in a field so the same instance that is added on attach can be removed on detach.
   */
  private val listener: OnOffsetChangedListener = OnOffsetChangedListener { _, verticalOffset ->
    onContentScrolled.accept(verticalOffset)
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.view_survey_submission_header, this, true)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Both controls read the property at click time, so a later assignment to onBackClicked still
    // takes effect.
    viewHeader.onBackClicked = { onBackClicked() }

    viewToolbarActionBack.setOnClickListener { onBackClicked() }

    onContentScrolled
        .takeUntil(detaches())
        .distinctUntilChanged()
        .debounce(50, TimeUnit.MILLISECONDS)
        .map {
          // fully visible once the header is collapsed down to the toolbar
          val offset = Math.abs(it + height)
          // With a 600 px view and a 100 px toolbar, an offset of -520 gives 80, so the alpha is
          // 1; an offset of 0 gives 600, so the alpha is 0.
          if (offset <= viewToolbar.height) 1.0f else 0.0f
        }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { value ->
          viewToolbarContent.animate()
              .setDuration(150)
              .alpha(value)
              .start()
        }
        .subscribe(RxObserver())
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    addOnOffsetChangedListener(listener)
  }

  override fun onDetachedFromWindow() {
    removeOnOffsetChangedListener(listener)
    super.onDetachedFromWindow()
  }

  fun getToolbarHeight() = viewToolbarContent.height

  fun bind(
    survey: Survey,
    submission: Submission,
    parent: View
  ) {
    viewToolbarTitle.text = survey.name
    viewHeader.bind(survey, submission, parent)
  }
}
