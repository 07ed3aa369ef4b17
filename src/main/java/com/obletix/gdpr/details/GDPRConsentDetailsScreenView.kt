/*
 * Custom layout that shows the consent message with two tappable phrases and a submit button.
 * After inflation it builds the message from string resources. It wraps each legal phrase in
 * click, underline and color spans, and enables link movement so the spans receive taps. Link taps
 * go into a relay that onUrlClicked exposes, while submit taps come from the button's click
 * stream.
 */
package com.obletix.gdpr.details

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.binaryfork.spanny.Spanny
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.obletix.feature.gdpr.details.R
import com.obletix.gdpr.details.GDPRConsentDetailsScreen.ClickUrl
import com.obletix.ui.bindView
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class GDPRConsentDetailsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    GDPRConsentDetailsScreen.View {

    private val viewContent: TextView by bindView(R.id.screen_gdpr_consent_details_content)
    private val viewSubmit: View by bindView(R.id.screen_gdpr_consent_details_submit)

    /**
     * A PublishRelay emits only to current subscribers, so a link tap made before the presenter
     * subscribes is not delivered.
     */
    private val onUrlClick: Relay<ClickUrl> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()

        val termsAndConditions = resources.getString(R.string.gdpr_consent_summary_terms_and_conditions)
        val privacyPolicy = resources.getString(R.string.gdpr_consent_summary_privacy_policy)

        // Both phrases are inserted as format arguments, so the findAndSpan calls below can find
        // them by their exact text in the formatted message.
        val message = resources.getString(R.string.gdpr_consent_details_message, termsAndConditions, privacyPolicy)
        val color = Color.parseColor("#1964ee")
        viewContent.text = Spanny(message).apply {
            findAndSpan(termsAndConditions) { OnClickSpan(ClickUrl.TermsAndConditions, onUrlClick) }
            findAndSpan(termsAndConditions) { UnderlineSpan() }
            findAndSpan(termsAndConditions) { ForegroundColorSpan(color) }

            findAndSpan(privacyPolicy) { OnClickSpan(ClickUrl.PrivacyPolicy, onUrlClick) }
            findAndSpan(privacyPolicy) { UnderlineSpan() }
            findAndSpan(privacyPolicy) { ForegroundColorSpan(color) }
        }
        // Without LinkMovementMethod the TextView would not pass touches on to
        // ClickableSpan.onClick, and the links would not respond.
        viewContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(presenter: GDPRConsentDetailsScreen.Presenter) = Unit
    override fun onDestroy() = Unit

    override fun onUrlClicked(): Observable<ClickUrl> = onUrlClick
    override fun onSubmitClicked(): Observable<Unit> = viewSubmit.clicks()

    /**
     * Tapping the span's text range passes its fixed ClickUrl to the consumer, which here is the
     * onUrlClick relay.
     */
    private class OnClickSpan(
        private val url: ClickUrl,
        private val stream: Consumer<ClickUrl>
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            stream.accept(url)
        }

    }

}
