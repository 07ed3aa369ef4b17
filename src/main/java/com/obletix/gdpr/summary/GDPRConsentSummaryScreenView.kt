/*
 * Summary screen view that exposes submit taps and shows loading and error states. showProgress
 * and hideProgress work as a pair. The first shows the spinner, blanks the submit label and
 * disables the button. The second reverses all three and restores the label from a string
 * resource. Network errors appear as a long toast.
 */
package com.obletix.gdpr.summary

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.gdpr.summary.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible

import io.reactivex.Observable

internal class GDPRConsentSummaryScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GDPRConsentSummaryScreen.View {

    private val viewSubmit: TextView by bindView(R.id.screen_gdpr_consent_summary_submit)
    private val viewProgress: ProgressBar by bindView(R.id.screen_gdpr_consent_summary_progress)

    override fun onSubmitClicked(): Observable<Unit> = viewSubmit.clicks()

    override fun showProgress() {
        viewProgress.visible()
        // The label is cleared while the spinner is visible, and the disabled state blocks further
        // taps until hideProgress runs.
        viewSubmit.text = ""
        viewSubmit.isEnabled = false
    }

    override fun hideProgress() {
        viewProgress.gone()
        // The label is reloaded from resources because showProgress discarded the previous text.
        viewSubmit.setText(R.string.gdpr_consent_summary_submit)
        viewSubmit.isEnabled = true
    }

    override fun showNetworkError() {
        // The toast uses a generic failure string, not a network-specific message.
        Toast.makeText(context, R.string.generic_failed_error, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(presenter: GDPRConsentSummaryScreen.Presenter) { }

    override fun onDestroy() { }

}
