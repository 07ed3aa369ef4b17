/*
 * Groups optional response restrictions and option restrictions for a question.
 */
package com.obletix.api.retrofit.obletix.model

class ResponseConfigRestModel(
    val restrictions: RestrictionsRestModel? = null,
    val options_restrictions: OptionsRestrictionsRestModel? = null
)
