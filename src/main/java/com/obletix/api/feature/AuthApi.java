package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.api.feature.request.SetRegistrationCompleteRequest;
import com.obletix.api.feature.response.GetVerificationCodeResponse;
import com.obletix.api.feature.response.SetRegistrationCompleteResponse;
import com.obletix.api.feature.response.SetVerificationCodeResponse;
import com.obletix.auth.UserCheckStatus;
import com.obletix.telephony.PhoneCountry;

import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend functions seen from Java. The Object return is either the result or the
 * coroutine suspension marker. Each phone number is always paired with its PhoneCountry, and
 * registration blocking yields a Boolean in Right.
 */
public interface AuthApi {
    Object setVerificationCode(PhoneCountry phoneCountry, String number, String code, Continuation<? super Either<? extends ApiError, SetVerificationCodeResponse>> continuation);

    Object setRegistrationComplete(SetRegistrationCompleteRequest setRegistrationCompleteRequest, Continuation<? super Either<? extends ApiError, SetRegistrationCompleteResponse>> continuation);

    Object setRegistrationBlocked(PhoneCountry phoneCountry, String number, Continuation<? super Either<? extends ApiError, Boolean>> continuation);

    Object getVerificationCode(PhoneCountry phoneCountry, String phoneNumber, Continuation<? super Either<? extends ApiError, ? extends GetVerificationCodeResponse>> continuation);

    Object getUserCheckStatus(Continuation<? super Either<? extends ApiError, UserCheckStatus>> continuation);
}
