/*
 * Declares the fixed set of profile analytics events; each object supplies only its event name,
 * while all of them share the "Profile" screen and default to an empty property map.
 */
package com.obletix.user.profile.domain.analytics

import com.obletix.analytics.AnalyticsEvent

@Suppress("ClassName", "SpellCheckingInspection", "unused")
internal sealed class UserProfileAnalyticsEvents(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    override val screen: String = "Profile"

    object NameChanged : UserProfileAnalyticsEvents("Name Changed")
    object AvatarChanged : UserProfileAnalyticsEvents("Profile Picture Changed")
    object PaypalChanged : UserProfileAnalyticsEvents("Paypal Changed")
    object EmailChanged : UserProfileAnalyticsEvents("Email Changed")
}
