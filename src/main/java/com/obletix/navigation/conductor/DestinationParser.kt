/*
 * Turns a Destination into a newly built Conductor Controller for that screen. Most cases map
 * one-to-one, and destinations that carry data pass their fields into the controller's
 * constructor. A few cases choose a controller by FeatureConfig flags, and some build web screens
 * from URLs held in string resources. Flags and resources are read on every call, so a changed
 * flag takes effect the next time a controller is built.
 */
package com.obletix.navigation.conductor

import android.content.res.Resources

import com.bluelinelabs.conductor.Controller
import com.obletix.config.FeatureConfig
import com.obletix.navigation.Destination
import com.obletix.navigation.conductor.controller.AccountDeleteController
import com.obletix.navigation.conductor.controller.AppUpdateController
import com.obletix.navigation.conductor.controller.AppUsageStatsPermissionController
import com.obletix.navigation.conductor.controller.AuthLandingController
import com.obletix.navigation.conductor.controller.AuthMarketingConsentController
import com.obletix.navigation.conductor.controller.AuthParentalConsentController
import com.obletix.navigation.conductor.controller.AuthPhoneNumberController
import com.obletix.navigation.conductor.controller.AuthUserDetailsController
import com.obletix.navigation.conductor.controller.AuthVerificationCodeController
import com.obletix.navigation.conductor.controller.CommunicationPreferencesController
import com.obletix.navigation.conductor.controller.ErrorController
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.LegacyHomeController
import com.obletix.navigation.conductor.controller.LicenseListController
import com.obletix.navigation.conductor.controller.ParentalConsentController
import com.obletix.navigation.conductor.controller.PostImageController
import com.obletix.navigation.conductor.controller.SplashController
import com.obletix.navigation.conductor.controller.SubmissionApprovalController
import com.obletix.navigation.conductor.controller.SubmissionController
import com.obletix.navigation.conductor.controller.SubmissionPaymentController
import com.obletix.navigation.conductor.controller.SupportHelpController
import com.obletix.navigation.conductor.controller.SurveyController
import com.obletix.navigation.conductor.screen.GDPRConsentDetailsScreenController
import com.obletix.navigation.conductor.screen.GDPRConsentIntroScreenController
import com.obletix.navigation.conductor.screen.GDPRConsentSummaryScreenController
import com.obletix.navigation.conductor.screen.LicenseDetailsScreenController
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import com.obletix.navigation.conductor.screen.WebScreenController
import com.obletix.support.SupportType

class DestinationParser(
    private val feature: FeatureConfig,
    private val resources: Resources
) {


    /**
     * The when is used as an expression, so every branch yields a Controller or throws.
     * Destinations that carry data are matched with is checks, while singleton destinations are
     * matched by equality, and each call builds a new instance.
     */
    fun getController(destination: Destination): Controller = when(destination) {
        is Destination.Splash -> SplashController(destination.destination)
        Destination.Auth.Landing -> AuthLandingController()
        Destination.Auth.PhoneNumber -> AuthPhoneNumberController()
        Destination.Auth.VerificationCode -> AuthVerificationCodeController()
        Destination.Auth.UserDetails -> AuthUserDetailsController()
        Destination.Auth.ParentalConsent -> AuthParentalConsentController()
        Destination.Auth.MarketingConsent -> AuthMarketingConsentController()
        Destination.AppUpdate -> AppUpdateController()
        Destination.ParentalConsent -> ParentalConsentController()
        Destination.GDPR.Intro -> GDPRConsentIntroScreenController()
        Destination.GDPR.Details -> GDPRConsentDetailsScreenController()
        Destination.GDPR.Summary -> GDPRConsentSummaryScreenController()
        Destination.AppUsagePermission -> AppUsageStatsPermissionController()
        // For example, isAchievementsEnabled = true gives HomeController and false gives
        // LegacyHomeController.
        Destination.Feed -> when(feature.isAchievementsEnabled) {
            true -> HomeController()
            else -> LegacyHomeController()
        }
        is Destination.ImagePost -> PostImageController(
            id = destination.id,
            index = destination.index
        )
        Destination.CommunicationPreferences -> CommunicationPreferencesController()
        is Destination.Survey.Details -> SurveyController(destination.survey)
        is Destination.Survey.Submission -> when {
            // With isFlowSubmission set, both values go to SubmissionController; otherwise the
            // same survey value goes to SurveySubmissionScreenController under the parameter name
            // id.
            feature.isFlowSubmission -> SubmissionController(
                survey = destination.survey,
                submission = destination.submission
            )
            else -> SurveySubmissionScreenController(
                id = destination.survey,
                submission = destination.submission
            )
        }
        is Destination.Error -> ErrorController(destination.error)
        Destination.Account.Delete -> AccountDeleteController()
        is Destination.Legal.Licence -> LicenseDetailsScreenController(destination.license)
        Destination.Legal.LicenceList -> LicenseListController()
        // Privacy policy, terms and website all build the same WebScreenController and differ only
        // in the URL string resource they look up.
        Destination.Legal.PrivacyPolicy -> WebScreenController(resources.getString(R.string.url_privacy_policy))
        Destination.Legal.TermsAndConditions -> WebScreenController(resources.getString(R.string.url_terms_and_conditions))
        // FAQ and Help share SupportHelpController; only the SupportType differs, and Help maps to
        // SupportType.Chat.
        Destination.Support.FAQ -> SupportHelpController(SupportType.FAQ)
        Destination.Support.Help -> SupportHelpController(SupportType.Chat)
        Destination.Support.SubmissionApproval -> SubmissionApprovalController()
        Destination.Support.SubmissionPayment -> SubmissionPaymentController()
        Destination.Support.Website -> WebScreenController(resources.getString(R.string.url_website))
        // Unknown is the one case that returns no Controller and throws IllegalArgumentException
        // instead, so callers must keep it away from here or catch the exception.
        Destination.Unknown -> throw IllegalArgumentException("Unknown destination")
    }

}
