/*
 * Runs the country list's side effects. A selection goes to the callback on the UI scheduler, and
 * a load filters and sorts the provider's countries and emits them as an event.
 */
package com.obletix.phone.country.list

import com.spotify.mobius.rx2.RxMobius
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Event
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumberManager
import io.reactivex.ObservableTransformer

class PhoneCountryListEffectHandler(
  private val onNewPhoneCountry: (value: PhoneCountry) -> Unit,
  private val provider: PhoneNumberManager,
  private val scheduler: SchedulerPool
) {
  fun build(): ObservableTransformer<Effect, Event> = RxMobius
    .subtypeEffectHandler<Effect, Event>()
    .addConsumer(Effect.CountrySelected::class.java, { onNewPhoneCountry(it.country) }, scheduler.ui)
    .addTransformer(Effect.LoadData::class.java) {
      // Loading runs inside the map on whichever thread emits the effect, because no scheduler is
      // given here.
      it.map { effect -> onLoadData(effect.query) }
    }
    .build()

  internal fun onLoadData(query: String): Event {
    val result = provider.phoneCountryList
      .filter { matches(it, query) }
      .sorted()
    // The query is carried with the result so the update step can drop stale loads.
    return Event.DataLoaded(query, result)
  }

  private fun matches(country: PhoneCountry, query: String): Boolean =
    when {
      // A blank query keeps every country. Otherwise a case-insensitive substring match on code,
      // name or prefix counts, so "4" matches prefix 44.
      query.isBlank() -> true
      country.code.contains(query, true) -> true
      country.name.contains(query, true) -> true
      country.prefix.toString().contains(query, true) -> true
      else -> false
    }
}
