/*
 * Serializable state holding one user activity plus an in-progress flag that defaults to false.
 */
package com.obletix.activity.domain

import com.obletix.activity.UserActivity

import kotlinx.serialization.Serializable

@Serializable
data class Model(
        val isInProgress: Boolean = false,
        val activity: UserActivity
)
