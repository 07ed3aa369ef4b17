package com.obletix.analytics

import com.obletix.user.UserProfile

/** An Analytics that records nothing, for tests of rules that only report to analytics. */
object NoAnalytics : Analytics {
    override fun init() = Unit
    override fun track(event: AnalyticsEvent) = Unit
    override fun identify(profile: UserProfile) = Unit
    override fun flush() = Unit
    override fun alias(alias: String) = Unit
    override fun property(key: String, value: Any) = Unit
}
