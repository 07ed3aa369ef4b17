/*
 * Every field has a default, so a no-argument instance reports isCodeValid false.
 */
package com.obletix.api.feature.response

data class SetVerificationCodeResponse(
    val isCodeValid: Boolean = false,
    val user: Long = 0,
    val token: String = "",
    val refreshToken: String = ""
)
