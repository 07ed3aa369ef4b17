/*
 * Request body placing one PollSubmissionRestModel under the submission field.
 */
package com.obletix.api.retrofit.obletix.request

import com.obletix.api.retrofit.obletix.model.PollSubmissionRestModel

class SubmitPollAnswerRequest(val submission: PollSubmissionRestModel)
