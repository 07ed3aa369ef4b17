/*
 * Fetches the Cognito identity from ObletixApi as an RxJava Single. The emitted response goes
 * through ResponseParser.parse, and the data field of the parsed result is then converted to a
 * CognitoIdentity.
 */
package com.obletix.api.retrofit.feature

import com.obletix.api.feature.CognitoApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.CognitoIdentityConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.CognitoIdentityRestModel
import com.obletix.cognito.CognitoIdentity
import io.reactivex.Single

class RetrofitCognitoApi(
        private val api: ObletixApi,
        private val parser: ResponseParser
) : CognitoApi {

    private val converter: Converter<CognitoIdentityRestModel, CognitoIdentity> = CognitoIdentityConverter()

    override fun getCognitoIdentity(): Single<CognitoIdentity> {
        return api.getCognitoIdentity()
                .map {
                    // If parse throws, RxJava delivers the exception as the Single's error and the
                    // conversion step below never runs.
                    parser.parse(it)
                }.map {
                    converter.convert(it.data)
                }
    }

}
