package com.caldetia.peko

import android.content.Context
import kotlinx.coroutines.Deferred

interface PermissionRequesterFactory {
    fun getRequester(context: Context): Deferred<PermissionRequester>
}
