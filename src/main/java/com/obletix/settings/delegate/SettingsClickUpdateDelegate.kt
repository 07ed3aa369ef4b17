/*
 * Turns each settings click into two effects: a navigation to the screen that matches the click,
 * and an analytics event for the same click. The type parameters limit the delegate to
 * Event.Click, so DataChanged can never reach it.
 */
package com.obletix.settings.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.navigation.Destination
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model
import com.obletix.settings.domain.analytics.SettingsAnalyticsEvents

class SettingsClickUpdateDelegate : FlowUpdate<Model, Event.Click, Effect> {

    /**
     * The when is an exhaustive expression over the sealed Click subtypes, so a new Click object
     * will not compile until it gets a branch here. The model argument is never read, and every
     * branch passes dispatch a Navigate effect first and a TrackEvent effect second.
     */
    override fun update(model: Model, event: Event.Click): FlowUpdate.Result<Model, Effect> =
        when (event) {
            Event.Click.Communication -> dispatch(
                Effect.Navigate(Destination.CommunicationPreferences),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickCommunication)
            )
            Event.Click.Deactivate -> dispatch(
                Effect.Navigate(Destination.Account.Delete),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickDeactivate)
            )
            Event.Click.FAQ -> dispatch(
                Effect.Navigate(Destination.Support.FAQ),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickFAQ)
            )
            Event.Click.Help -> dispatch(
                Effect.Navigate(Destination.Support.Help),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickHelp)
            )
            // OpenSource goes to the licence list and is tracked as ClickLicence.
            Event.Click.OpenSource -> dispatch(
                Effect.Navigate(Destination.Legal.LicenceList),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickLicence)
            )
            Event.Click.Privacy -> dispatch(
                Effect.Navigate(Destination.Legal.PrivacyPolicy),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickPrivacy)
            )
            Event.Click.Terms -> dispatch(
                Effect.Navigate(Destination.Legal.TermsAndConditions),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickTerms)
            )
            Event.Click.Website -> dispatch(
                Effect.Navigate(Destination.Support.Website),
                Effect.TrackEvent(SettingsAnalyticsEvents.ClickWeb)
            )
        }
}
