/*
 * Shows one license entry. On creation it routes app bar back clicks to the presenter, then
 * subscribes to the presenter's Single and fills the title and the HTML-formatted license text.
 * The subscription ends when the view detaches, so a late result is never applied.
 */
package com.obletix.license.details.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.license.details.R
import com.obletix.license.details.LicenseDetailsScreen
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView

class LicenseDetailsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PresenterView<LicenseDetailsScreen.Presenter> {

    private val viewActionBar: AppBarView by bindView(R.id.screen_license_details_action_bar)
    private val viewContent: TextView by bindView(R.id.screen_license_details_content)

    override fun onCreate(presenter: LicenseDetailsScreen.Presenter) {
        viewActionBar.setOnBackClicked { presenter.onNavigateBackClick() }

        presenter.getLibrary()
            .takeUntil(detaches().firstOrError())
            .doOnSuccess { value ->
                viewActionBar.setTitle(value.title)
                // The license text is looked up by resource id and parsed as HTML; compact mode
                // separates block elements with single line breaks.
                viewContent.text = HtmlCompat.fromHtml(
                    resources.getString(value.license),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            .subscribe(RxSingleObserver())
    }

    /**
     * Nothing to release, because the detach signal already ends the subscription.
     */
    override fun onDestroy() {}
}
