package com.obletix.api.feature;

import com.obletix.cognito.CognitoIdentity;

import io.reactivex.Single;

/**
 * A Single rather than a suspend call; it emits one identity or an error.
 */
public interface CognitoApi {
    Single<CognitoIdentity> getCognitoIdentity();
}
