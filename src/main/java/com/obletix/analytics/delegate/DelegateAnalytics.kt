/*
 * Forwards every Analytics call to each backend in the supplied list, in list order, keeping no
 * state of its own. The same delegates therefore receive init, identify, track and flush in the
 * sequence callers issue them. A delegate that throws stops the call from reaching the delegates
 * after it.
 */
package com.obletix.analytics.delegate

import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserProfile

/**
 * An empty list makes every call do nothing.
 */
class DelegateAnalytics(private val delegates: List<Analytics>): Analytics {

    override fun init() {
        delegates.forEach { analytics ->
            analytics.init()
        }
    }

    override fun alias(id: String) {
        delegates.forEach { analytics ->
            analytics.alias(id)
        }
    }

    override fun identify(user: UserProfile) {
        delegates.forEach { analytics ->
            analytics.identify(user)
        }
    }

    override fun property(key: String, value: Any) {
        delegates.forEach { analytics ->
            analytics.property(key, value)
        }
    }

    override fun track(event: AnalyticsEvent) {
        delegates.forEach { analytics ->
            analytics.track(event)
        }
    }

    override fun flush() {
        delegates.forEach { analytics ->
            analytics.flush()
        }
    }
}
