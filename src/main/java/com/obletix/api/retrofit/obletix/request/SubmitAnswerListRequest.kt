/*
 * Request body wrapping a list of SubmissionAnswerRestModel under answers.
 */
package com.obletix.api.retrofit.obletix.request

import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel

class SubmitAnswerListRequest(
    val answers: List<SubmissionAnswerRestModel>
)
