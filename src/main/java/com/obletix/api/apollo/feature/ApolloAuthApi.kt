/*
 * Runs the phone-number registration calls against a GraphQL server through an Apollo client. Each
 * call builds a GraphQL input from the phone country and number, sends a mutation, and turns the
 * Apollo result into an Either with the shared ApiResultParser. A Right payload is then mapped to
 * a domain response by a converter made for that call. The calls keep no state between them beyond
 * the injected client and parser, so they can run in any order.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.leftIfNull
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.obletix.api.ApiError
import com.obletix.api.GetVerificationCodeMutation
import com.obletix.api.SetRegistrationBlockedMutation
import com.obletix.api.SetRegistrationCompleteMutation
import com.obletix.api.SetVerificationCodeMutation
import com.obletix.api.apollo.converter.GetVerificationCodeResponseConverter
import com.obletix.api.apollo.converter.SetRegistrationCompleteResponseConverter
import com.obletix.api.apollo.converter.SetVerificationCodeResponseConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.api.type.BlockUserInput
import com.obletix.api.type.GenderEnum
import com.obletix.api.type.LoginInput
import com.obletix.api.type.SignupInput
import com.obletix.api.type.VerificationCodeInput
import com.obletix.auth.UserCheckStatus
import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import org.threeten.bp.ZoneOffset

class ApolloAuthApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : AuthApi {

    override suspend fun getVerificationCode(
        country: PhoneCountry,
        phone: String
    ): Either<ApiError, GetVerificationCodeResponse> {
        // The country code and the dialing prefix are sent as separate fields, and the numeric
        // prefix is sent as its string form.
        val input = LoginInput(
            phoneNumber = phone,
            countryCode = country.code,
            prefix = country.prefix.toString()
        )
        val request = GetVerificationCodeMutation(input)
        val convert = GetVerificationCodeResponseConverter()
        // map runs the converter only on a Right, so a Left from the parser passes through
        // unchanged.
        return apollo.mutate(request).toEither(parser).map(convert::convert)
    }

    override suspend fun setRegistrationBlocked(
        country: PhoneCountry,
        phone: String
    ): Either<ApiError, Boolean> {
        val input = BlockUserInput(
            phoneNumber = phone,
            countryCode = country.code,
            prefix = country.prefix.toString()
        )
        // The blockUser value itself is thrown away: any non-null field becomes true, and a null
        // field becomes a ParseError("No data") left.
        return apollo.mutate(SetRegistrationBlockedMutation(input))
            .toEither(parser)
            .map(SetRegistrationBlockedMutation.Data::blockUser)
            .leftIfNull { ApiError.ParseError("No data") }
            .map { true }
    }

    override suspend fun setRegistrationComplete(
        request: SetRegistrationCompleteRequest
    ): Either<ApiError, SetRegistrationCompleteResponse> {
        val country = request.country
        val converter = SetRegistrationCompleteResponseConverter()
        // The birth date becomes 00:00 of that day at offset +00:00, so the sent instant does not
        // depend on the device's time zone. termsAgreed is always sent as true, and marketing
        // consent is passed through as given.
        val input = SignupInput(
            countryCode = country.code,
            phoneNumber = request.phone,
            prefix = country.prefix.toString(),
            dateOfBirth = request.dob.atStartOfDay().atOffset(ZoneOffset.UTC),
            gender = request.gender.toGender(),
            termsAgreed = true,
            marketingAgreed = request.isMarketingConsentAccepted,
            parentalConsentAgreed = Input.fromNullable(request.isParentalConsentAccepted)
        )
        // A missing signup field in the response becomes a ParseError before the converter runs,
        // so the converter only ever sees a non-null signup.
        return apollo.mutate(SetRegistrationCompleteMutation(input))
            .toEither(parser)
            .map(SetRegistrationCompleteMutation.Data::signup)
            .leftIfNull { ApiError.ParseError("No data") }
            .map(converter::convert)
    }

    override suspend fun setVerificationCode(
        country: PhoneCountry,
        phone: String,
        code: String
    ): Either<ApiError, SetVerificationCodeResponse> {
        // The same phone fields as in getVerificationCode go out with the code, so the server can
        // match the code to the number it was sent to.
        val request = VerificationCodeInput(
            phoneNumber = phone,
            countryCode = country.code,
            prefix = country.prefix.toString(),
            verificationCode = code
        )
        val convert = SetVerificationCodeResponseConverter()
        return apollo.mutate(SetVerificationCodeMutation(request))
            .toEither(parser)
            .map(SetVerificationCodeMutation.Data::verificationCode)
            .leftIfNull { ApiError.ParseError("No data") }
            .map(convert::convert)
    }

    override suspend fun getUserCheckStatus(): Either<ApiError, UserCheckStatus> {
        TODO("Not supported in Apollo implementation")
    }

    /**
     * Other is matched by type, so every Other value maps to OTHER whatever it holds. Unknown
     * gives Input.absent(), which leaves the gender field out of the request.
     */
    private fun UserGender.toGender(): Input<GenderEnum> =
        when(this) {
            UserGender.Male -> Input.optional(GenderEnum.MALE)
            UserGender.Female -> Input.optional(GenderEnum.FEMALE)
            is UserGender.Other -> Input.optional(GenderEnum.OTHER)
            UserGender.Unknown -> Input.absent()
        }
}
