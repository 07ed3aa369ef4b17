/*
 * Label and value string pair for a country; both fields nullable.
 */
package com.obletix.api.retrofit.obletix.model

class CountryRestModel(
    val label: String? = null,
    val value: String? = null,
)
