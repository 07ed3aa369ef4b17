/*
 * Survey location with name, details, string radius and nested coordinates, all nullable.
 */
package com.obletix.api.retrofit.obletix.model

class SurveyLocationRestModel(
        val id: String? = null,
        val name: String? = null,
        val details: String? = null,
        val radius: String? = null,
        val coordinates: CoordinatesRestModel? = null
)
