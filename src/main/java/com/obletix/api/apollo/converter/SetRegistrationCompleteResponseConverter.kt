/*
 * Maps the signup mutation's result into a SetRegistrationCompleteResponse. convert builds the
 * response and hands the nested user to parse, so a missing or partly unparsable user still yields
 * a profile, with id 0 when absent.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.SetRegistrationCompleteMutation
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.converter.Converter
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserProfile

class SetRegistrationCompleteResponseConverter : Converter<SetRegistrationCompleteMutation.Signup, SetRegistrationCompleteResponse> {

    override fun convert(value: SetRegistrationCompleteMutation.Signup): SetRegistrationCompleteResponse = SetRegistrationCompleteResponse(
        profile = value.user?.let { parse(it) } ?: UserProfile(id = 0),
        token = value.token.orEmpty()
    )

    private fun parse(user: SetRegistrationCompleteMutation.User): UserProfile = UserProfile(
        id = user.id.toLongOrNull() ?: 0,
        phone = PhoneNumber(
            country = PhoneCountry(user.phoneNumberPrefix.toIntOrNull() ?: -1, user.phoneNumberCountryCode, ""),
            number = user.phoneNumber.orEmpty()
        ),
        dateOfBirth = user.dateOfBirth
    )

}
