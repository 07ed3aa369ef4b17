/*
 * Model for the license details screen that holds one LicenseDetails given at construction.
 */
package com.obletix.license.details.model

import com.obletix.legal.LicenseDetails
import com.obletix.license.details.LicenseDetailsScreen

import io.reactivex.Single

class LicenseDetailsScreenModel(
    private val value: LicenseDetails
) : LicenseDetailsScreen.Model {
    override fun getLibrary(): Single<LicenseDetails> {
        // Each subscriber receives that same instance right away.
        return Single.just(value)
    }
}
