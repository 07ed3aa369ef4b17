/*
 * A serializable token record; both token strings default to empty and retry to zero.
 */
package com.obletix.auth

import kotlinx.serialization.Serializable

@Serializable
data class UserToken(
    val id: Long,
    val token: String = "",
    val refreshToken: String = "",
    val retry: Int = 0
)
