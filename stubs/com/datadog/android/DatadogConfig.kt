// Stand-in for Datadog Android 1.x's DatadogConfig (not served by Maven Central): the settings
// Datadog.initialize takes; nothing is sent anywhere.
package com.datadog.android

class DatadogConfig private constructor(val clientToken: String, val envName: String, val rumEnabled: Boolean) {

    class Builder(private val clientToken: String, private val envName: String) {
        private var rumEnabled = true

        fun setRumEnabled(enabled: Boolean) = apply { rumEnabled = enabled }

        fun build() = DatadogConfig(clientToken, envName, rumEnabled)
    }
}
