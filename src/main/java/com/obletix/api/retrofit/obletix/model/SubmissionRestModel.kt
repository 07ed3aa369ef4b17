/*
 * Describes a submission's status, date, reject reason and optional location, all nullable.
 */
package com.obletix.api.retrofit.obletix.model

class SubmissionRestModel(
        val id: Long? = null,
        val status: String? = null,
        val date: String? = null,
        val reject_reason: String? = null,
        val location: SurveyLocationRestModel? = null
)
