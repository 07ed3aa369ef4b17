/*
 * Defines the fixed set of analytics events for the "More" screen. Each nested object passes only
 * its event name to the sealed base, which fills in empty properties and the shared screen name
 * required by AnalyticsEvent.
 */
package com.obletix.settings.domain.analytics

import com.obletix.analytics.AnalyticsEvent

internal sealed class SettingsAnalyticsEvents(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    /**
     * Every subclass inherits this screen value, so a new event here needs only its event name.
     */
    override val screen: String = "More"

    object ClickCommunication : SettingsAnalyticsEvents("Tap Communication Preferences")
    object ClickWeb : SettingsAnalyticsEvents("Tap Visit Website")
    object ClickTerms : SettingsAnalyticsEvents("Tap Terms of  Service")
    object ClickPrivacy : SettingsAnalyticsEvents("Tap Privacy Policy")
    object ClickLicence : SettingsAnalyticsEvents("Tap Open Source Licences")
    object ClickFAQ : SettingsAnalyticsEvents("Tap FAQ")
    object ClickHelp : SettingsAnalyticsEvents("Tap Help")
    object ClickDeactivate : SettingsAnalyticsEvents("Tap Deactivate Account")
}
