/*
 * Sealed set of outputs for the user-details step: init, submitting a birth date and gender,
 * marking under-age, analytics tracking and navigation.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate

sealed class Effect {

    object Init : Effect()

    /**
     * Unlike Event.Submit, this carries the gender as well as the date.
     */
    data class Submit(
        val date: LocalDate,
        val gender: UserGender
    ) : Effect()

    object SetUnderAge : Effect()

    data class TrackAnalyticsEvent(
        val event: AnalyticsEvent
    ) : Effect()

    /**
     * Nested sealed subtype, so a when over the three destinations can be exhaustive.
     */
    sealed class Navigate : Effect() {

        object Next : Navigate()

        object Landing : Navigate()

        object ParentalConsent : Navigate()
    }
}
