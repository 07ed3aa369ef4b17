/*
 * Only init does work: it enables the Facebook SDK's automatic initialization and logs any failure
 * instead of throwing it.
 */
package com.obletix.analytics.facebook

import com.facebook.FacebookSdk
import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.log.LogService
import com.obletix.user.UserProfile

class FacebookAnalytics(private val log: LogService): Analytics {

    override fun init() {
        try {
            FacebookSdk.setAutoInitEnabled(true)
        } catch (cause: Throwable) {
            log.error(cause)
        }
    }

    /**
     * The remaining calls accept their arguments and ignore them, so this backend can sit among
     * delegates without receiving users or events.
     */
    override fun alias(id: String) {}

    override fun identify(user: UserProfile) {}

    override fun property(key: String, value: Any) {}

    override fun track(event: AnalyticsEvent) {}

    override fun flush() {}
}
