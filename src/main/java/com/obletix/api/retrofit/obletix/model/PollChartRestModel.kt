/*
 * Chart response from getPollChart, holding only a nullable image.
 */
package com.obletix.api.retrofit.obletix.model

class PollChartRestModel(
    val image: MediaImageRestModel? = null,
)
