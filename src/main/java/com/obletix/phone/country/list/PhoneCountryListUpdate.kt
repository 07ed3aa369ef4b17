/*
 * Handles country list events. A query change triggers a reload, and a loaded result is applied
 * only when it matches the current query. Selection toggles, and confirming emits the selected
 * country.
 */
package com.obletix.phone.country.list

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Event
import com.obletix.phone.country.list.domain.Model
import com.obletix.telephony.PhoneCountry

class PhoneCountryListUpdate : Update<Model, Event, Effect> {
  override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
    is Event.DataLoaded -> onDataLoaded(model, event)
    is Event.QueryChanged -> onQueryChanged(model, event)
    is Event.CountrySelected -> onCountrySelected(model, event)
    Event.CountryConfirm -> onCountryConfirm(model)
  }

  private fun onCountryConfirm(model: Model): Next<Model, Effect> = when(model.selected) {
    // Nothing is emitted when no country, or the EMPTY placeholder, is selected.
    null, PhoneCountry.EMPTY -> Next.noChange()
    else -> Next.dispatch(setOf(Effect.CountrySelected(model.selected)))
  }

  private fun onCountrySelected(model: Model, event: Event.CountrySelected): Next<Model, Effect> = when {
    // Selecting the already selected country clears the selection, so repeated taps toggle it.
    model.selected == event.value -> Next.next(model.copy(selected = null))
    else -> Next.next(model.copy(selected = event.value))
  }

  /**
   * The first load is accepted whatever its query. Later loads apply only when their query equals
   * the current one, so a result for "a" that arrives after the query became "ab" is dropped.
   */
  private fun onDataLoaded(model: Model, event: Event.DataLoaded): Next<Model, Effect> = when(model.isDataLoaded) {
    false -> Next.next(model.copy(
      isDataLoaded = true,
      query = model.query,
      result = event.result
    ))
    else -> when(model.query) {
      event.query -> Next.next(model.copy(
        isDataLoaded = true,
        query = event.query,
        result = event.result
      ))
      else -> Next.noChange()
    }
  }

  private fun onQueryChanged(model: Model, event: Event.QueryChanged): Next<Model, Effect> = when(model.query) {
    event.query -> Next.noChange()
    else -> Next.next(model.copy(query = event.query), setOf(Effect.LoadData(event.query)))
  }
}
