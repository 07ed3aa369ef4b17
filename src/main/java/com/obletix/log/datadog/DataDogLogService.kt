/*
 * Sends logs to Datadog and attaches a user id there. init must run first, because it sets up the
 * SDK and builds the logger. Until then, every log method does nothing, since the logger is still
 * null.
 */
package com.obletix.log.datadog

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogConfig
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.obletix.log.LogService

class DataDogLogService(
    private val context: Context
) : LogService {

    private var logger: Logger? = null

    override fun init() {
        val configuration = DatadogConfig
            .Builder("DATADOG_CLIENT_TOKEN", "production")
            .setRumEnabled(false)
            .build()

        // The SDK is initialized with tracking consent granted before the logger is built.
        Datadog.initialize(context, TrackingConsent.GRANTED, configuration)

        logger = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(false)
            .setDatadogLogsEnabled(true)
            .setBundleWithTraceEnabled(true)
            .setServiceName("android")
            .setLoggerName("com.example.app")
            .build()
    }

    override fun identify(id: String) {
        Datadog.setUserInfo(id = id)
    }

    override fun debug(message: String, throwable: Throwable?) {
        logger?.d(message, throwable)
    }

    /**
     * Errors go out at warning level, with the throwable's toString as the message.
     */
    override fun error(throwable: Throwable) {
        logger?.w(
            throwable.toString(),
            throwable
        )
    }

    override fun log(message: String) {
        logger?.i(message)
    }
}
