/*
 * Inputs to the account-delete update: user clicks, completion of delete or logout, errors
 * carrying an AccountDeleteError, and data changes that toggle logout visibility.
 */
package com.obletix.feature.account.delete.domain

import com.obletix.feature.account.delete.domain.data.AccountDeleteError

sealed class Event {

    data class DataChanged(
        val isLogoutVisible: Boolean
    ): Event()

    sealed class Click : Event() {
        object Confirm : Click()
        object Dismiss : Click()
        object Logout : Click()
    }

    sealed class Complete : Event() {
        object Delete : Complete()
        object Logout : Complete()
    }

    data class Error(
        val error: AccountDeleteError
    ): Event()
}
