/*
 * Hands out a permission requester asynchronously: an unfinished deferred is placed in
 * PekoActivity's shared slot, then that activity is started, and the caller awaits the deferred.
 */
package com.caldetia.peko

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class PermissionRequesterFactoryImpl : PermissionRequesterFactory {
    override fun getRequester(context: Context): Deferred<PermissionRequester> {
        val deffered = CompletableDeferred<PermissionRequester>()
        // The slot is filled before startActivity so the new activity can find it; another call
        // overwrites it with a newer deferred.
        PekoActivity.requesterDeferred = deffered
        context.startActivity(Intent(context, PekoActivity::class.java))
        return deffered
    }
}
