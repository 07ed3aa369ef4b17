/*
 * Serializable state for account deletion: logout visibility, one flag per pending operation, and
 * an optional error.
 */
package com.obletix.feature.account.delete.domain

import com.obletix.feature.account.delete.domain.data.AccountDeleteError
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isLogoutVisible: Boolean = false,
    val isDeleteInProgress: Boolean = false,
    val isLogoutInProgress: Boolean = false,
    val isDismissInProgress: Boolean = false,
    val error: AccountDeleteError? = null
) {
    /**
     * Computed once at construction, so copy() recomputes it; true while any of the three
     * operations runs.
     */
    val isInProgress: Boolean = isDeleteInProgress || isLogoutInProgress || isDismissInProgress
}
