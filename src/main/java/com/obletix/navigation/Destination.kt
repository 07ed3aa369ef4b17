/*
 * Defines every place the app can navigate to as one closed, serializable type hierarchy. Plain
 * screens are objects, screens that need input are data classes carrying it, and related screens
 * are grouped under nested sealed classes. Code that switches over Destination can be checked for
 * exhaustiveness by the compiler, and any destination, arguments included, can be encoded and
 * decoded as a single value.
 */
package com.obletix.navigation

import com.obletix.error.ErrorResult
import com.obletix.legal.LicenseDetails
import kotlinx.serialization.Serializable

/**
 * Polymorphic encoding of this sealed class records each subclass's serial name as a
 * discriminator, so decoding restores the exact subtype.
 */
@Serializable
sealed class Destination {

    /**
     * The optional nested destination lets a splash screen carry where to continue afterwards;
     * null is the default when there is none.
     */
    @Serializable
    data class Splash(val destination: Destination? = null) : Destination()

    @Serializable
    object AppUpdate : Destination()

    @Serializable
    object AppUsagePermission : Destination()

    @Serializable
    object ParentalConsent: Destination()

    @Serializable
    object Feed : Destination()

    /**
     * Neither id nor index has a default, so both must be present when decoding.
     */
    @Serializable
    data class ImagePost(val id: Long, val index: Int) : Destination()

    @Serializable
    object CommunicationPreferences : Destination()

    /**
     * ErrorResult must itself be serializable for this class's serializer to compile.
     */
    @Serializable
    data class Error(val error: ErrorResult) : Destination()

    @Serializable
    sealed class Auth : Destination() {
        @Serializable
        object Landing : Auth()

        @Serializable
        object PhoneNumber : Auth()

        @Serializable
        object VerificationCode : Auth()

        @Serializable
        object UserDetails : Auth()

        /**
         * A separate type from the top-level ParentalConsent, so the two never compare equal and
         * encode under different serial names.
         */
        @Serializable
        object ParentalConsent : Auth()

        @Serializable
        object MarketingConsent: Auth()
    }

    @Serializable
    sealed class Legal : Destination() {

        /**
         * Carries the whole LicenseDetails rather than an identifier, so that type also needs a
         * serializer.
         */
        @Serializable
        data class Licence(val license: LicenseDetails) : Legal()

        @Serializable
        object LicenceList : Legal()

        @Serializable
        object PrivacyPolicy : Legal()

        @Serializable
        object TermsAndConditions : Legal()
    }

    @Serializable
    sealed class GDPR : Destination() {
        @Serializable
        object Intro : GDPR()

        @Serializable
        object Details : GDPR()

        @Serializable
        object Summary : GDPR()
    }

    @Serializable
    sealed class Support : Destination() {
        @Serializable
        object FAQ : Support()

        @Serializable
        object Help : Support()

        @Serializable
        object SubmissionApproval : Support()

        @Serializable
        object SubmissionPayment : Support()

        @Serializable
        object Website : Support()
    }

    @Serializable
    sealed class Account : Destination() {

        @Serializable
        object Delete : Account()
    }

    @Serializable
    sealed class Survey : Destination() {

        @Serializable
        data class Details(val survey: Long) : Destination()

        @Serializable
        data class Submission(val survey: Long, val submission: Long) : Destination()
    }

    /**
     * A catch-all destination with no arguments.
     */
    @Serializable
    object Unknown : Destination()
}
