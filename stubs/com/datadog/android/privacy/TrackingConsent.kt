// Stand-in for Datadog Android 1.x's TrackingConsent (not served by Maven Central).
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED }
