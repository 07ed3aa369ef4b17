/*
 * Serializable landing state whose defaults are an idle screen with no detected flavour.
 */
package com.obletix.feature.auth.landing.domain

import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val flavour: ApplicationFlavour = ApplicationFlavour.Unknown
)
