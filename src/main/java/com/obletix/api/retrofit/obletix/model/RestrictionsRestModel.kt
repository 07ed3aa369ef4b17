/*
 * Holds four optional restriction sets; each defaults to null when not given.
 */
package com.obletix.api.retrofit.obletix.model

class RestrictionsRestModel(
        val numeric: NumericRestrictionsRestModel? = null,
        val text: TextRestrictionsRestModel? = null,
        val media: MediaRestrictionsRestModel? = null,
        val multiple: MultipleRestrictionsRestModel? = null
)
