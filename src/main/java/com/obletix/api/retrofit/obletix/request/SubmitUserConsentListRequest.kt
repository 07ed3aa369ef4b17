/*
 * Sends a list of UserConsentRestModel code and status pairs under consents.
 */
package com.obletix.api.retrofit.obletix.request

import com.obletix.api.retrofit.obletix.model.UserConsentRestModel

class SubmitUserConsentListRequest(
    val consents: List<UserConsentRestModel>
)
