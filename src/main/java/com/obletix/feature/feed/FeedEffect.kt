/*
 * Turns feed effects into flows of feed events. Chart, poll and post effects are passed to
 * delegate effect objects built from the constructor's services; the remaining effects are handled
 * here. Init watches the feed database and emits DataChanged with the visible cards in sorted
 * order. GetLocation and Refresh produce a location or error event; a successful refresh replaces
 * the stored cards, so the init stream emits again. Navigation and share effects run on the main
 * dispatcher and emit nothing, and API and location failures are logged before becoming
 * ErrorTriggered events.
 */
package com.obletix.feature.feed

import android.Manifest
import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.FeedApi
import com.obletix.api.feature.PollApi
import com.obletix.api.feature.PostApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.FeedDatabase
import com.obletix.database.PostDatabase
import com.obletix.feature.feed.data.FeedCardComparator
import com.obletix.feature.feed.delegate.FeedChartEffect
import com.obletix.feature.feed.delegate.FeedPollEffect
import com.obletix.feature.feed.delegate.FeedPostEffect
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.post.Post
import com.obletix.share.ShareHelper
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus
import com.obletix.survey.Survey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.reactive.asFlow
import java.util.concurrent.TimeUnit

class FeedEffect(
    private val analytics: Analytics,
    private val apiFeed: FeedApi,
    apiPoll: PollApi,
    apiPost: PostApi,
    private val databaseFeed: FeedDatabase,
    databasePost: PostDatabase,
    private val location: LocationService,
    private val log: LogService,
    private val navigator: Navigator,
    private val permission: PermissionManager,
    private val share: ShareHelper
) : FlowEffect<Effect, Event> {

    private val chart: FeedChartEffect = FeedChartEffect(navigator, share)
    /**
     * The poll delegate gets the same feed database and location service that this class uses.
     */
    private val poll: FeedPollEffect = FeedPollEffect(apiPoll, databaseFeed, location, log)
    private val post: FeedPostEffect = FeedPostEffect(apiPost, databasePost, log, navigator, share)
    /**
     * Sets the order of the visible cards before they are sent in a DataChanged event.
     */
    private val comparator: Comparator<FeedCard> = FeedCardComparator()

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.Init -> onInit()
        is Effect.Chart -> chart.effect(effect)
        is Effect.Poll -> poll.effect(effect)
        is Effect.Post -> post.effect(effect)
        is Effect.GetLocation -> flow { emit(onGetLocation(effect.isRefresh)) }
        is Effect.Refresh -> flow { emit(onRefresh(effect.location)) }
        is Effect.DismissCard -> flow { emit(onDismissCard(effect.id)) }
        is Effect.DisplaySurvey -> flow<Event> { onDisplaySurvey(effect.survey) }
            .flowOn(Dispatchers.Main)
        is Effect.DisplaySubmission -> flow<Event> {
            // The flow emits no event. flowOn moves the navigation push onto Dispatchers.Main.
            onDisplaySubmission(
                effect.survey,
                effect.submission
            )
        }.flowOn(Dispatchers.Main)
        is Effect.ShareImage -> flow<Event> {
            share.image(effect.url)
        }.flowOn(Dispatchers.Main)
        is Effect.LogError -> flow {
            // An empty feed is logged only at debug level. Location and permission errors are
            // wrapped in an IllegalStateException so that each case reaches log.error.
            when(val error = effect.error) {
                is FeedError.Api -> log.error(error.error)
                FeedError.Empty -> log.debug("empty feed")
                is FeedError.Location -> log.error(IllegalStateException(error.error.toString()))
                FeedError.Permission -> log.error(IllegalStateException("Permission denied"))
            }
        }
        is Effect.TrackAnalyticsEvent -> flow { analytics.track(effect.event) }
    }

    /**
     * onBackpressureLatest keeps only the newest card list when downstream is slow. The debounce
     * means that several database changes within 150 ms yield one list, the last one.
     * distinctUntilChanged drops a result equal to the previous one, for example after a change to
     * a hidden text post.
     */
    private fun onInit(): Flow<Event> =
        databaseFeed.changes()
            .onBackpressureLatest()
            .debounce(150, TimeUnit.MILLISECONDS)
            .map { it.filter { card -> isVisible(card) } }
            .map { it.sortedWith(comparator) }
            .distinctUntilChanged()
            .map<Event> { Event.DataChanged(it) }
            .asFlow()

    /**
     * Only a Denied result stops the lookup with a Permission error. Any other permission result
     * goes on to the location service.
     */
    private suspend fun onGetLocation(refresh: Boolean): Event {
        val result: RequestPermissionResult = permission.request(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        return if (result == RequestPermissionResult.Denied) {
            Event.ErrorTriggered(FeedError.Permission)
        } else {
            val lastKnown: Either<LocationError, Location> =
                location.getLastKnownLocation()
            // Without a refresh, a last-known location is used as is. A refresh, or a failed
            // last-known lookup, asks for the current location instead, and its error is logged
            // and returned through toEvent.
            if (!refresh && lastKnown is Either.Right) {
                Event.LocationChanged(lastKnown.b)
            } else {
                location.getCurrentLocation()
                    .fold({ toEvent(it) }) { Event.LocationChanged(it) }
            }
        }
    }

    /**
     * The location may be null and is passed straight to the API. On success the stored cards are
     * replaced, which the onInit stream then picks up, and only RefreshCompleted is returned here.
     */
    private suspend fun onRefresh(location: Location?): Event =
        apiFeed.getCardList(location)
            .fold({ toEvent(it) }) {
                databaseFeed.replace(it)
                Event.RefreshCompleted
            }

    private suspend fun onDismissCard(id: String): Event {
        // The card is deleted locally before the API call. If hideCard fails, the result is an
        // ErrorTriggered event and the local deletion stays.
        databaseFeed.delete(id)
        return apiFeed.hideCard(id)
            .fold({ toEvent(it) }) { Event.DismissCardCompleted }
    }

    private fun onDisplaySurvey(survey: Survey) {
        // Each shared-element name ends with the survey id, so it matches only that survey's
        // header views.
        val transition = TransitionAnimation.Transition(
            listOf(
                "transition.survey.header.image-${survey.id}",
                "transition.survey.header.payout-${survey.id}",
                "transition.survey.header.quota-icon-${survey.id}",
                "transition.survey.header.quota-label-${survey.id}",
                "transition.survey.header.title-${survey.id}"
            )
        )
        val route = Route(
            destination = Destination.Survey.Details(survey.id),
            enter = transition,
            exit = TransitionAnimation.Slide(TransitionDirection.Start)
        )
        navigator.push(route)
    }

    private fun onDisplaySubmission(survey: Survey, submission: Submission) {
        val route = Route(
            destination = Destination.Survey.Submission(survey.id, submission.id),
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide()
        )
        navigator.push(route)
    }


    /**
     * Every API failure is logged here before it is wrapped as a FeedError.Api for the caller.
     */
    private fun toEvent(e: ApiError): Event {
        log.error(e)
        return Event.ErrorTriggered(FeedError.Api(e))
    }

    private fun toEvent(e: LocationError): Event {
        // LocationError is logged through its string form inside an IllegalStateException, the
        // same way as in the LogError branch.
        log.error(IllegalStateException(e.toString()))
        return Event.ErrorTriggered(FeedError.Location(e))
    }

    // Survey cards are shown when they have no submission or one in a listed status
    private fun isVisible(card: FeedCard): Boolean = when (card) {
        is FeedCard.PostCard -> when (card.post) {
            is Post.Image -> true
            is Post.TextPost -> false
            is Post.Unknown -> false
        }
        is FeedCard.SurveyCard -> card.submission == null || card.submission?.status in listOf(
            SubmissionStatus.PROGRESS,
            SubmissionStatus.RESUBMIT,
            SubmissionStatus.COMPLETED
        )
        is FeedCard.ChartCard -> true
        is FeedCard.PollCard -> true
        else -> false
    }
}
