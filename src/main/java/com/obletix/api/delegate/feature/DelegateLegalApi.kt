/*
 * Implements LegalApi by forwarding: reading consents is a suspend call to apollo, while saving
 * them goes to retrofit as an RxJava Single.
 */
package com.obletix.api.delegate.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.LegalApi
import com.obletix.legal.UserConsent
import io.reactivex.Single

class DelegateLegalApi(
    private val apollo: LegalApi,
    private val retrofit: LegalApi
) : LegalApi {

    override suspend fun getUserConsentList(): Either<ApiError, List<UserConsent>> = apollo.getUserConsentList()

    override fun setUserConsentList(consents: List<UserConsent>): Single<Either<ApiError, List<UserConsent>>> = retrofit.setUserConsentList(consents)

}
