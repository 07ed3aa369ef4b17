/*
 * Declares the model contract that supplies one license entry as an RxJava Single.
 */
package com.obletix.license.details;

import com.obletix.legal.LicenseDetails;

import io.reactivex.Single;

/**
 * License details screen model
 */
public interface LicenseDetailsScreen$Model {
    Single<LicenseDetails> getLibrary();
}
