/*
 * Label and value string pair for a language; both fields nullable.
 */
package com.obletix.api.retrofit.obletix.model

class LanguageRestModel(
    val label: String? = null,
    val value: String? = null,
)
