/*
 * Nests a single status_event string inside a submission object.
 */
package com.obletix.api.retrofit.obletix.request

class SubmissionUpdateRequest(val submission: SubmissionRequest) {

    class SubmissionRequest(val status_event: String)

}
