/*
 * Maps the GraphQL consent status enum to UserConsentStatus one to one.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.type.ConsentStatusEnum
import com.obletix.converter.Converter
import com.obletix.legal.UserConsentStatus

class UserConsentStatusConverter : Converter<ConsentStatusEnum, UserConsentStatus> {

    /**
     * The when is exhaustive, so a new ConsentStatusEnum constant stops compilation until it is
     * mapped; UNKNOWN__ covers server values unknown to the schema.
     */
    override fun convert(value: ConsentStatusEnum) = when (value) {
        ConsentStatusEnum.AGREED -> UserConsentStatus.AGREED
        ConsentStatusEnum.REJECTED -> UserConsentStatus.REJECTED
        ConsentStatusEnum.UNKNOWN__ -> UserConsentStatus.UNKNOWN
    }

}
