/*
 * Nests a submission's lat and lng, both as strings, under submission.
 */
package com.obletix.api.retrofit.obletix.request

class SubmissionCreateRequest(val submission: SubmissionRequest) {

    class SubmissionRequest(val lat: String, val lng: String)

}
