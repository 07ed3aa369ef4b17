/*
 * Shows the marketing consent screen and turns user input into Event values. onCreate merges two
 * sources. One is a channelFlow that styles the footer text and lets its privacy and terms links
 * send events into that same channel. The other is submit clicks, mapped to ClickedSubmit with the
 * switch's current state. render copies the Model into the button, switch and progress bar, and
 * shows a toast per new error object, remembering the last one in shownError.
 */
package com.obletix.feature.auth.consent.marketing

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import com.binaryfork.spanny.Spanny
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obletix.architecture.FlowView
import com.obletix.feature.auth.consent.marketing.domain.Event
import com.obletix.feature.auth.consent.marketing.domain.Model
import com.obletix.feature.show
import com.obletix.feature.span.FlowEventClickSpan
import com.obletix.ui.bindView
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext
import ru.ldralighieri.corbind.view.clicks

class AuthMarketingConsentScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    internal val viewFooter: TextView by bindView(R.id.screen_auth_consent_marketing_footer)
    internal val viewCommunicationToggle: SwitchMaterial by bindView(R.id.screen_auth_consent_marketing_communication_toggle)

    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_auth_consent_marketing_progress)
    private val viewSubmit: MaterialButton by bindView(R.id.screen_auth_consent_marketing_submit)

    /**
     * Last error reference passed to render, compared by identity: the same object rendered twice
     * toasts once, while a new object with equal content toasts again.
     */
    private var shownError: Any? = null

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = merge(
        channelFlow<Event> {
            val action = resources.getString(R.string.marketing_consent_action)
            val privacyPolicy = resources.getString(R.string.marketing_consent_privacy_link)
            val terms = resources.getString(R.string.marketing_consent_terms_link)

            // The three strings are both format arguments and the search keys for findAndSpan
            // below, so the spans land on exactly the inserted text.
            val spannable = Spanny(resources.getString(R.string.marketing_consent_footer, action, privacyPolicy, terms))

            spannable.apply {
                findAndSpan(action) { StyleSpan(Typeface.BOLD) }

                findAndSpan(privacyPolicy) { StyleSpan(Typeface.BOLD) }
                findAndSpan(privacyPolicy) { UnderlineSpan() }
                // The span gets this channel's producer scope, so tapping the link sends
                // ClickedPrivacyPolicy into this flow.
                findAndSpan(privacyPolicy) { FlowEventClickSpan(this@channelFlow, Event.ClickedPrivacyPolicy) }

                findAndSpan(terms) { StyleSpan(Typeface.BOLD) }
                findAndSpan(terms) { UnderlineSpan() }
                findAndSpan(terms) { FlowEventClickSpan(this@channelFlow, Event.ClickedTerms) }
            }

            // Views are touched only on the main thread, and LinkMovementMethod is what lets the
            // clickable spans receive taps.
            withContext(Dispatchers.Main) {
                viewFooter.setText(spannable)
                viewFooter.movementMethod = LinkMovementMethod.getInstance()
            }

            // Keeps the channel open so link taps can still be sent after setup; it ends when
            // collection is cancelled.
            awaitClose()
        },

        viewSubmit.clicks().map {
            // The consent value is read from the switch at click time, not from the Model.
            Event.ClickedSubmit(viewCommunicationToggle.isChecked)
        }
    )

    override fun render(model: Model) {
        viewSubmit.isEnabled = !model.isInProgress
        viewCommunicationToggle.isChecked = model.isMarketingAccepted
        viewProgress.show(model.isInProgress)
        // A toast is shown once for each error that is set.
        model.error?.takeIf { it !== shownError }?.let { error ->
            Toast.makeText(context, error.message ?: resources.getString(R.string.generic_error_network), Toast.LENGTH_LONG).show()
        }
        shownError = model.error
    }

    override fun onDestroy() {

    }
}
