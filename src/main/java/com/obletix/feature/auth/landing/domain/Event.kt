package com.obletix.feature.auth.landing.domain

import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour

/**
 * From onInit, InitComplete always carries Labs or Obletix, never Unknown.
 */
sealed class Event {
    data class InitComplete(val flavour: ApplicationFlavour) : Event()
    object GetStartedClicked : Event()
}
