/*
 * Checks how AuthPhoneNumberUpdate reacts as a phone number is typed, validated, submitted and
 * refused by the server. Each test feeds events into update one at a time and passes the returned
 * model into the next call. It checks the isSubmitEnabled, isInProgress and error fields and the
 * effects emitted. A result with no model and no effects is how an ignored event shows up.
 */
package com.obletix.feature.auth.phone.number

import com.obletix.analytics.NoAnalytics
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.Model
import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.telephony.PhoneCountry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthPhoneNumberUpdateTest {

    private val update = AuthPhoneNumberUpdate(NoAnalytics)
    private val uk = PhoneCountry(44, "GB", "United Kingdom")
    /**
     * The starting model has its data loaded and the UK selected as the country.
     */
    private val loaded = Model(isDataLoaded = true, country = uk)

    @Test
    fun emptyNumberCannotBeSubmitted() {
        // Clearing the number turns submit off even though it was enabled, and it still asks for
        // validation of the empty number.
        val typed = update.update(loaded.copy(phone = "7700900123", isSubmitEnabled = true), Event.UpdatedPhoneNumber(""))
        assertFalse(typed.modelUnsafe().isSubmitEnabled)
        assertEquals(setOf(Effect.ValidatePhoneNumber(uk, "")), typed.effects())

        val submit = update.update(typed.modelUnsafe(), Event.ClickedSubmit)
        // While submit is disabled, a click changes nothing and emits no effect.
        assertFalse(submit.hasModel())
        assertTrue(submit.effects().isEmpty())
    }

    @Test
    fun invalidNumberKeepsSubmitDisabled() {
        val typed = update.update(loaded, Event.UpdatedPhoneNumber("12")).modelUnsafe()
        // A failed validation leaves submit disabled, so the click that follows emits nothing.
        val validated = update.update(typed, Event.CompletedValidatePhoneNumber(uk to "12", uk to "12", false)).modelUnsafe()
        assertFalse(validated.isSubmitEnabled)
        assertTrue(update.update(validated, Event.ClickedSubmit).effects().isEmpty())

        // The same typed model with a passed validation lets the click request a verification code
        // for the number.
        val valid = update.update(typed, Event.CompletedValidatePhoneNumber(uk to "12", uk to "12", true)).modelUnsafe()
        assertEquals(setOf(Effect.GetVerificationCode(uk, "12")), update.update(valid, Event.ClickedSubmit).effects())
    }

    @Test
    fun numberRejectedByServerShowsErrorAndAllowsRetry() {
        // A server rejection stores the error and clears isInProgress, so the user can try again.
        val failed = update.update(loaded.copy(phone = "12", isInProgress = true), Event.Error(AuthError.InvalidNumber)).modelUnsafe()
        assertEquals(AuthError.InvalidNumber, failed.error)
        assertFalse(failed.isInProgress)
    }
}
