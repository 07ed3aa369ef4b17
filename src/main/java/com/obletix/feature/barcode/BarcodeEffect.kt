/*
 * Turns barcode-screen effects into event flows. Init streams a cached product lookup with refresh
 * enabled and maps each repository response to an event. Confirm hands the barcode to the
 * callback, and Cancel pops the navigator; both switch to the main dispatcher and emit no events.
 */
package com.obletix.feature.barcode

import com.obletix.architecture.FlowEffect
import com.obletix.barcode.Barcode
import com.obletix.feature.barcode.domain.Effect
import com.obletix.feature.barcode.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.product.ProductRepository
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

internal class BarcodeEffect(
    private val navigator: Navigator,
    private val repository: ProductRepository,
    private val callback: (Barcode) -> Unit
) : FlowEffect<Effect, Event> {

    /**
     * Confirm and Cancel are wrapped in flow builders, so their work runs only when the returned
     * flow is collected, and those flows then complete empty.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        is Effect.Init -> onInit(effect.barcode)
        is Effect.Confirm -> flow { onConfirm(effect.barcode) }
        Effect.Cancel -> flow { onCancel() }
    }

    private fun onInit(barcode: Barcode): Flow<Event> {
        // mapNotNull drops Loading responses, so only Data, Empty and Error results reach the
        // collector as events.
        return repository.stream(
            RepositoryRequest.Cached(
                key = barcode,
                refresh = true
            )
        ).mapNotNull { response ->
            when(response) {
                is RepositoryResponse.Loading -> null
                is RepositoryResponse.Data -> Event.ProductUpdated(response.value)
                is RepositoryResponse.Empty -> Event.ProductNotFound
                is RepositoryResponse.Error -> Event.Error(response.error.message)
            }
        }
    }

    private suspend fun onConfirm(barcode: Barcode) {
        // The callback runs on Dispatchers.Main, and the suspending function resumes in the
        // collector's context afterwards.
        withContext(Dispatchers.Main) {
            callback(barcode)
        }
    }
    private suspend fun onCancel() {
        withContext(Dispatchers.Main) {
            navigator.pop()
        }
    }

}
