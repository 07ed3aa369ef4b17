/*
 * Calls the permission screen's update function directly with a model and an event, then checks
 * the next model and the effects it returns. A result carries either a new model with a set of
 * effects or, for an ignored event, neither.
 */
package com.obletix.usage.stats.permission

import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Event
import com.obletix.usage.stats.permission.domain.Model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UsageStatsPermissionUpdateTest {

    private val update = UsageStatsPermissionUpdate()

    @Test
    fun clickWithoutPermissionRequestsItAndIgnoresRepeats() {
        val next = update.update(Model(isDataLoaded = true), Event.ClickRequestPermission)

        assertEquals(setOf(Effect.RequestPermission), next.effects())
        assertTrue(next.modelUnsafe().isInProgress)

        // A second click while the request is in progress is expected to change nothing and start
        // no effect.
        val repeated = update.update(next.modelUnsafe(), Event.ClickRequestPermission)
        assertFalse(repeated.hasModel())
        assertTrue(repeated.effects().isEmpty())

        // The second argument of CompletedLoadData is the grant: false here unsets it, so a later
        // click requests the permission again.
        val revoked = update.update(Model(isPermissionGranted = true), Event.CompletedLoadData(true, false))
        assertEquals(setOf(Effect.RequestPermission), update.update(revoked.modelUnsafe(), Event.ClickRequestPermission).effects())
    }

    @Test
    fun grantedPermissionSetsConsentAndErrorAllowsRetry() {
        val loaded = update.update(Model(), Event.CompletedLoadData(true, true))
        assertEquals(setOf(Effect.SetConsent), loaded.effects())
        assertTrue(loaded.modelUnsafe().isPermissionGranted)

        val failed = update.update(loaded.modelUnsafe(), Event.Error("offline"))
        assertFalse(failed.modelUnsafe().isInProgress)
        assertEquals("offline", failed.modelUnsafe().error)

        // After an error, a click with the permission already granted retries SetConsent rather
        // than asking for the permission.
        val retried = update.update(failed.modelUnsafe(), Event.ClickRequestPermission)
        assertEquals(setOf(Effect.SetConsent), retried.effects())
    }
}
