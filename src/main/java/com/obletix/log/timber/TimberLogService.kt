/*
 * Routes log calls to Timber, with identify and log written as debug lines.
 */
package com.obletix.log.timber

import com.obletix.log.LogService
import timber.log.Timber

class TimberLogService : LogService {

    override fun init() {
        // Removing existing trees first means calling init twice leaves one tree, not two.
        Timber.uprootAll()
        Timber.plant(Timber.DebugTree())
    }

    override fun identify(id: String) {
        Timber.d("Identify $id")
    }

    override fun debug(message: String, throwable: Throwable?) {
        Timber.d(throwable, message)
    }

    override fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun log(message: String) {
        Timber.d(message)
    }

}
