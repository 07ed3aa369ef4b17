/*
 * Supplies a CognitoIdentity as an RxJava Single, which emits either one value or an error.
 */
package com.obletix.remote.amazon.cognito;

import com.obletix.cognito.CognitoIdentity;

import io.reactivex.Single;

public interface CognitoIdentityProvider {

    Single<CognitoIdentity> getCognitoIdentity();
}
