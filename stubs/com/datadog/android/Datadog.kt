// Stand-in for Datadog Android 1.x's Datadog (not served by Maven Central): keeps the
// configuration, consent and user that the stand-in Logger writes to android.util.Log.
package com.datadog.android

import android.content.Context
import com.datadog.android.privacy.TrackingConsent

object Datadog {

    @Volatile internal var config: DatadogConfig? = null
        private set
    @Volatile private var consent: TrackingConsent? = null
    @Volatile internal var userId: String? = null
        private set

    fun initialize(context: Context, consent: TrackingConsent, config: DatadogConfig) {
        this.consent = consent
        this.config = config
    }

    fun setUserInfo(id: String? = null) {
        userId = id
    }

    internal fun isCollecting() = config != null && consent == TrackingConsent.GRANTED
}
