/*
 * Nullable lock flag, message and expiry string for a survey.
 */
package com.obletix.api.retrofit.obletix.model

class SurveyVisibilityRestModel(
        val is_locked: Boolean? = null,
        val message: String? = null,
        val expires_at: String? = null
)
