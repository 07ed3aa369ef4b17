package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.legal.UserConsent;

import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Reading consents suspends, while writing returns a Single. Both yield either an ApiError or a
 * consent list.
 */
public interface LegalApi {
    Object getUserConsentList(Continuation<? super Either<? extends ApiError, ? extends List<UserConsent>>> continuation);

    Single<Either<ApiError, List<UserConsent>>> setUserConsentList(List<UserConsent> list);
}
