/*
 * Inputs to the permission flow; only the load result, with its availability and grant flags, and
 * the error message carry data.
 */
package com.obletix.usage.stats.permission.domain

sealed class Event {
    data class CompletedLoadData(val isAvailable: Boolean, val isPermissionGranted: Boolean) : Event()
    object ClickRequestPermission: Event()
    object CompletedSetConsent: Event()
    data class Error(val error: String) : Event()
}
