/*
 * Builds the first model of the phone-number screen and optionally requests its data load.
 */
package com.obletix.feature.auth.phone.number

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Model

class AuthPhoneNumberInit : Init<Model, Effect> {

  /**
   * isInProgress is always cleared; LoadData is issued only while no data is loaded.
   */
  override fun init(model: Model): First<Model, Effect> = if (!model.isDataLoaded) {
    First.first(model.copy(isInProgress = false), setOf(Effect.LoadData))
  } else {
    First.first(model.copy(isInProgress = false))
  }

}
