/*
 * Uses Rollbar only for user identity, so debug, error and log do nothing.
 */
package com.obletix.log.rollbar

import android.content.Context
import com.rollbar.android.Rollbar
import com.obletix.log.LogService

class RollbarLogService(
    private val context: Context
) : LogService {

    private var rollbar: Rollbar? = null

    override fun init() {
        rollbar = Rollbar.init(context)
    }

    override fun identify(id: String) {
        // Only the id is set and the other two person fields are null; before init the client is
        // null, so this call is skipped.
        rollbar?.setPersonData(id, null, null)
    }

    override fun debug(message: String, throwable: Throwable?) {
        //DO NOTHING
    }

    override fun error(throwable: Throwable) {
        //DO NOTHING
    }

    override fun log(message: String) {
        //DO NOTHING
    }
}
