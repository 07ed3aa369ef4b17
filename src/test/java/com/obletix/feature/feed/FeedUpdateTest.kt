/*
 * Checks how FeedUpdate handles a failed load, a retry and new data. Results are cast to
 * FlowUpdate.Result.Update, so a different result type fails the test with ClassCastException. A
 * failure stops the refresh, stores the error and logs it. A refresh request then starts over by
 * asking for the location.
 */
package com.obletix.feature.feed

import com.obletix.api.ApiError
import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.data.FeedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedUpdateTest {

    private val update = FeedUpdate()

    @Test
    fun failedLoadStopsRefreshShowsErrorAndAllowsAnotherRefresh() {
        val error = FeedError.Api(ApiError.NetworkError("offline"))
        val failed = update.update(Model(isInRefresh = true), Event.ErrorTriggered(error)) as FlowUpdate.Result.Update

        assertFalse(failed.model.isInRefresh)
        assertEquals(error, failed.model.error)
        // The failure is passed on as one LogError effect holding the same error.
        assertEquals(setOf<Effect>(Effect.LogError(error)), failed.effects)

        // A refresh from the failed model sets isInRefresh again and asks for the location with
        // the flag true.
        val retry = update.update(failed.model, Event.RefreshRequest) as FlowUpdate.Result.Update
        assertTrue(retry.model.isInRefresh)
        assertEquals(setOf<Effect>(Effect.GetLocation(true)), retry.effects)
    }

    @Test
    fun newDataClearsTheError() {
        val failed = Model(isInRefresh = false, error = FeedError.Empty)
        // New data, even an empty list, clears the stored error and becomes the feed.
        val changed = update.update(failed, Event.DataChanged(emptyList())) as FlowUpdate.Result.Update
        assertEquals(null, changed.model.error)
        assertEquals(emptyList<Any>(), changed.model.feed)
    }
}
