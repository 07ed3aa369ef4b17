/*
 * Holds one allowed response as a label and a value, both nullable.
 */
package com.obletix.api.retrofit.obletix.model

class ResponseRestModel(
    val label: String? = null,
    val value: String? = null
)
