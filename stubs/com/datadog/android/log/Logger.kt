// Stand-in for Datadog Android 1.x's log.Logger (not served by Maven Central): what would go to
// Datadog is written to android.util.Log, tagged with the service and carrying env, logger and user.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.Datadog

class Logger private constructor(
    private val serviceName: String,
    private val loggerName: String,
    private val datadogLogs: Boolean,
    private val logcatLogs: Boolean
) {

    fun d(message: String, throwable: Throwable? = null) = log(Log.DEBUG, message, throwable)

    fun i(message: String, throwable: Throwable? = null) = log(Log.INFO, message, throwable)

    fun w(message: String, throwable: Throwable? = null) = log(Log.WARN, message, throwable)

    private fun log(priority: Int, message: String, throwable: Throwable?) {
        val collected = datadogLogs && Datadog.isCollecting()
        if (!collected && !logcatLogs) return
        val text = StringBuilder()
        if (collected) {
            text.append("[env=").append(Datadog.config?.envName).append(" logger=").append(loggerName)
            Datadog.userId?.let { text.append(" usr.id=").append(it) }
            text.append("] ")
        }
        text.append(message)
        throwable?.let { text.append('\n').append(Log.getStackTraceString(it)) }
        Log.println(priority, serviceName, text.toString())
    }

    class Builder {
        private var serviceName = "android"
        private var loggerName = "logger"
        private var datadogLogs = true
        private var logcatLogs = false

        /** No network or trace data exists in this stand-in, so these two only take the flag. */
        fun setNetworkInfoEnabled(enabled: Boolean) = this
        fun setBundleWithTraceEnabled(enabled: Boolean) = this

        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcatLogs = enabled }
        fun setDatadogLogsEnabled(enabled: Boolean) = apply { datadogLogs = enabled }
        fun setServiceName(name: String) = apply { serviceName = name }
        fun setLoggerName(name: String) = apply { loggerName = name }

        fun build() = Logger(serviceName, loggerName, datadogLogs, logcatLogs)
    }
}
