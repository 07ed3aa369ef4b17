/*
 * Layout-backed intro screen view that only exposes taps on its submit element to the presenter;
 * it keeps no other state, and its create and destroy hooks do nothing.
 */
package com.obletix.gdpr.intro

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.gdpr.intro.R
import com.obletix.ui.bindView

import io.reactivex.Observable

internal class GDPRConsentIntroScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GDPRConsentIntroScreen.View {

    private val viewSubmit: View by bindView(R.id.screen_gdpr_consent_intro_submit)

    /**
     * Emits Unit for each tap on the submit view; the presenter acts only on the first one.
     */
    override fun onSubmitClicked(): Observable<Unit> = viewSubmit.clicks()

    override fun onCreate(presenter: GDPRConsentIntroScreen.Presenter) { }

    override fun onDestroy() { }

}
