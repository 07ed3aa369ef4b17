/*
 * Sealed dynamic link errors: a data-less Empty, or Unknown holding a private Throwable.
 */
package com.obletix.navigation

sealed class DynamicLinkError {
    object Empty : DynamicLinkError()
    data class Unknown(private val error: Throwable) : DynamicLinkError()
}
