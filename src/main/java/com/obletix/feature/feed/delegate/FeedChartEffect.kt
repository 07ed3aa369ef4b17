package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.share.ShareHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Feed effect to manage chart related operations
 *
 * @property navigator: application [Navigator]
 * @property share: [ShareHelper] to manage platform image sharing
 */
class FeedChartEffect(
    private val navigator: Navigator,
    private val share: ShareHelper
) : FlowEffect<Effect.Chart, Event> {

    /**
     * Trigger an effect based on [effect] the specified chart related [Effect] to trigger
     *
     * @param effect: specified [Effect.Chart] to trigger
     * @return [Flow] of [Event] indicating the result of the [effect] evaluation
     */
    override fun effect(effect: Effect.Chart): Flow<Event> = when (effect) {
        is Effect.Chart.Display -> onChartDisplay(effect.card.chart.url)
        is Effect.Chart.Share -> onChartShare(effect.card.chart.url)
    }

    /**
     * Display the image at the specified [url] in a new application view.
     *
     * @param url: location of the image to display
     * @return [Flow] of [Event] indicating the result of the trigger to display the image
     */
    private fun onChartDisplay(url: String): Flow<Event> = flow<Event> {
        // flowOn below runs this navigation call on Dispatchers.Main. Nothing is emitted, so
        // collectors see completion without any Event.
        navigator.goToImagePreview(url)
    }.flowOn(Dispatchers.Main)

    /**
     * Share the image at the specified [url] with the platform share image functionality
     *
     * @param url: location of the image to share
     * @return [Flow] of [Event] indicating the result of the trigger to share the image
     */
    private fun onChartShare(url: String): Flow<Event> = flow<Event> {
        // As with display, sharing is started on the main dispatcher and the flow completes empty.
        // No outcome of the share is reported back as an Event.
        share.image(url)
    }.flowOn(Dispatchers.Main)
}
