package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.CognitoIdentityRestModel
import com.obletix.cognito.CognitoIdentity

class CognitoIdentityConverter : Converter<CognitoIdentityRestModel, CognitoIdentity> {

    /**
     * Missing fields become empty strings; expires_at stays unparsed.
     */
    override fun convert(value: CognitoIdentityRestModel): CognitoIdentity = CognitoIdentity(
        id = value.identity_id ?: "",
        token = value.token ?: "",
        expires = value.expires_at ?: ""
    )
}
