/*
 * Turns activity-list effects into event flows. Init observes the database, parsing each settled
 * snapshot together with the stored summary into a DataChanged event. Refresh fetches from the
 * API. On success it saves the summary and replaces the database contents, then reports
 * RefreshComplete; on failure it reports an error event. Refresh writes preferences.summary and
 * init reads it, so the two effects communicate through preferences and the database rather than
 * directly.
 */
package com.obletix.feature.activity.list

import com.obletix.api.ApiError
import com.obletix.arrow.onRight
import com.obletix.api.feature.ActivityApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.ActivityDatabase
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.data.UserActivityParser
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.ActivityPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class ActivityListEffect(
    private val api: ActivityApi,
    private val database: ActivityDatabase,
    private val navigator: Navigator,
    internal val preferences: ActivityPreferences
) : FlowEffect<Effect, Event> {

    internal val parser = UserActivityParser()

    override fun effect(effect: Effect): Flow<Event> {
        return when (effect) {
            Effect.Init -> onInit()
            // A cold flow that performs one API call each time it is collected and emits exactly
            // one event.
            Effect.Refresh -> flow { emit(onRefresh()) }
            is Effect.NavigateToActivity -> flow<Event> { navigator.goToUserActivity(effect.activity) }.flowOn(Dispatchers.Main)
        }
    }

    /**
     * debounce(300) waits for 300 ms without changes before passing on the latest snapshot.
     * distinctUntilChanged then drops a snapshot equal to the previous one.
     */
    private fun onInit(): Flow<Event> = database.changes()
        .debounce(300)
        .distinctUntilChanged()
        .map {
            // The summary is read on every emission, so the parse uses whichever payout currency
            // Refresh stored most recently.
            val summary = preferences.summary
            val (activity, dates) = parser.parse(it, summary.payout.currency)
            Event.DataChanged(
                summary = summary,
                values = activity,
                months = dates.sortedDescending()
            )
        }

    private suspend fun onRefresh(): Event =
        api.getUserActivity()
            .onRight {
                // The summary is stored before database.replace, so any emission that the
                // replacement causes in onInit already sees the new currency.
                preferences.summary = it.summary
                // Referrals come first, followed by submissions. The parser receives the combined
                // list, and the months it yields are sorted newest first.
                val activity = it.referrals + it.submissions
                database.replace(activity)
            }.fold(
                { err ->
                    onError(err)
                },
                {
                    Event.RefreshComplete
                }
            )

    private fun onError(err: ApiError): Event = when(err) {
        // A null message becomes an empty string. ValidationError passes its message through
        // unchanged.
        ApiError.AuthenticationError -> Event.ErrorTriggered(error = err.message ?: "")
        is ApiError.NetworkError -> Event.ErrorTriggered(error = err.message ?: "")
        is ApiError.ParseError -> Event.ErrorTriggered(error = err.message ?: "")
        is ApiError.ValidationError -> Event.ErrorTriggered(error = err.message)
    }
}
