/*
 * Wraps one optional media image for a question chart.
 */
package com.obletix.api.retrofit.obletix.model

class SurveyQuestionChartRestModel(
        val image: MediaImageRestModel? = null
)
