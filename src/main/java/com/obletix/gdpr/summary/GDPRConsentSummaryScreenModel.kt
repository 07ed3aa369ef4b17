/*
 * Sends the user's consent choices and reports the outcome as a SubmitResult. It marks four fixed
 * consent codes as agreed, sends them through the legal API on the io scheduler, and delivers the
 * result on the ui scheduler.
 */
package com.obletix.gdpr.summary

import com.obletix.api.feature.LegalApi
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.rxjava.SchedulerPool

import io.reactivex.Single

internal class GDPRConsentSummaryScreenModel(
    private val api: LegalApi,
    private val scheduler: SchedulerPool
) : GDPRConsentSummaryScreen.Model {

    override fun getSubmitResult(): Single<GDPRConsentSummaryScreen.SubmitResult> {
        val consents = listOf(
            UserConsentCode.TERMS_AND_CONDITIONS,
            UserConsentCode.PRIVACY_POLICY,
            UserConsentCode.PHONE_NUMBER,
            UserConsentCode.EMAIL
        ).map { code -> UserConsent(code, UserConsentStatus.AGREED) }
        return api.setUserConsentList(consents)
            .subscribeOn(scheduler.io)
            .map { GDPRConsentSummaryScreen.SubmitResult.Success as GDPRConsentSummaryScreen.SubmitResult }
            .onErrorReturn { GDPRConsentSummaryScreen.SubmitResult.NetworkError }
            .observeOn(scheduler.ui)
    }

}
