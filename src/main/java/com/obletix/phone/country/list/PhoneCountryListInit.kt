/*
 * Starts the country list and requests a data load only when the model is not loaded yet, so an
 * already loaded model is not reloaded.
 */
package com.obletix.phone.country.list

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Model

class PhoneCountryListInit : Init<Model, Effect> {
  override fun init(model: Model): First<Model, Effect> = when(model.isDataLoaded) {
    false -> First.first(model, setOf(Effect.LoadData()))
    true -> First.first(model)
  }
}
