/*
 * Holds a submission's latitude and longitude as strings, plus its answer.
 */
package com.obletix.api.retrofit.obletix.model

class PollSubmissionRestModel(
        val lat: String? = null,
        val lng: String? = null,
        val answer: SubmissionAnswerRestModel? = null)
