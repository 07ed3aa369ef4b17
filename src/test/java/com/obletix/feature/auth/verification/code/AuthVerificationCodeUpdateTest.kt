/*
 * Checks how AuthVerificationCodeUpdate handles codes as they are typed. A full code is sent at
 * once without a separate submit click, and a shorter one is ignored. After a wrong-code error the
 * model keeps the error and leaves the in-progress state, so the next full code is sent again.
 */
package com.obletix.feature.auth.verification.code

import com.obletix.analytics.NoAnalytics
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.Model
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.telephony.PhoneCountry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthVerificationCodeUpdateTest {

    private val update = AuthVerificationCodeUpdate(NoAnalytics)
    private val uk = PhoneCountry(44, "GB", "United Kingdom")
    private val loaded = Model(isDataLoaded = true, country = uk, phone = "7700900123")

    @Test
    fun wrongCodeIsReportedAndANewCodeCanBeEntered() {
        // Six digits send the code at once with the loaded country and phone, and the model goes
        // into progress.
        val submitted = update.update(loaded, Event.UpdatedCode("123456"))
        assertEquals(setOf(Effect.Submit(uk, "7700900123", "123456")), submitted.effects())
        assertTrue(submitted.modelUnsafe().isInProgress)

        // An InvalidCode error stores the error and clears isInProgress.
        val wrong = update.update(submitted.modelUnsafe(), Event.Error(AuthError.InvalidCode)).modelUnsafe()
        assertEquals(AuthError.InvalidCode, wrong.error)
        assertFalse(wrong.isInProgress)

        // Starting from the error state, a new six-digit code is sent just like the first one.
        val again = update.update(wrong, Event.UpdatedCode("654321"))
        assertEquals(setOf(Effect.Submit(uk, "7700900123", "654321")), again.effects())
    }

    @Test
    fun incompleteCodeIsNotSent() {
        // Five digits give no model change and no effect.
        val next = update.update(loaded, Event.UpdatedCode("12345"))
        assertFalse(next.hasModel())
        assertTrue(next.effects().isEmpty())
    }
}
