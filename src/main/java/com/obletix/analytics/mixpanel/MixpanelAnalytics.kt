/*
 * Sends analytics to Mixpanel through an API instance that init builds from the application and
 * the configured key. Until init succeeds, the instance stays null and every other call does
 * nothing, so init must come first. A failed init is logged rather than thrown. identify copies
 * profile fields onto the people record, and track posts events named from their screen and event.
 */
package com.obletix.analytics.mixpanel

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.config.AnalyticsConfig
import com.obletix.log.LogService
import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import org.json.JSONObject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

class MixpanelAnalytics(
    private val application: Application,
    private val config: AnalyticsConfig,
    private val log: LogService
): Analytics {

    /**
     * Null until init succeeds; each call checks it before use.
     */
    private var mixpanel: MixpanelAPI? = null

    override fun init() {
        try {
            mixpanel = MixpanelAPI.getInstance(application, config.mixPanelKey)
        } catch (cause: Throwable) {
            log.error(cause)
        }
    }

    override fun alias(id: String) {
        mixpanel?.alias(id, null)
    }

    override fun identify(user: UserProfile) {
        mixpanel?.let { api ->
            val id = user.id.toString()

            // Uses the same id string for both the event stream and the people profile.
            api.identify(id)
            api.people.identify(id)
            api.people.set("user_id", user.id)

            api.people.set("date_of_birth", user.dateOfBirth)

            val dateOfBirth = user.dateOfBirth
            if(dateOfBirth != null) {
                // Counts whole years only. Someone born 30 years and one day ago gets 30; someone
                // one day short of 30 years gets 29.
                val age = dateOfBirth.until(OffsetDateTime.now(), ChronoUnit.YEARS)
                api.people.set("age", age)
            }

            when(val gender = user.gender) {
                UserGender.Male -> api.people.set("gender", "Male")
                UserGender.Female -> api.people.set("gender", "Female")
                is UserGender.Other -> api.people.set("gender", gender.value)
                // The cast gives the null a type, so the key-value overload is chosen and a null
                // gender is sent.
                UserGender.Unknown -> api.people.set("gender", null as String?)
            }
        }
    }

    override fun property(key: String, value: Any) {
        mixpanel?.people?.set(key, value)
    }

    override fun track(event: AnalyticsEvent) {
        // The event name joins screen and event, so screen "Home" with event "Tap" becomes "Home -
        // Tap".
        mixpanel?.let { api ->
            val eventName = String.format("%s - %s", event.screen, event.event)
            api.track(eventName, event.properties.toProperties())
        }
    }

    override fun flush() {
        mixpanel?.flush()
    }

    /**
     * Copies each entry into JSONObject. put with a null value removes the key, so null-valued
     * properties are left out.
     */
    private fun Map<String, Any?>.toProperties(): JSONObject = JSONObject().also { json ->
        this.forEach { (key, value) ->
            json.put(key, value)
        }
    }
}
