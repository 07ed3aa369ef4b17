package com.caldetia.peko

import kotlinx.coroutines.Deferred

interface PermissionRequester {
    /**
     * Asks the system for the permissions; the result completes when the user has answered.
     */
    fun requestPermissions(permissions: Array<out String>): Deferred<PermissionResult>
}
