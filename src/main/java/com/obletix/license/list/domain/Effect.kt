/*
 * Commands sent from Update to the effect handler; only NavigateToLicense carries data.
 */
package com.obletix.license.list.domain

import com.obletix.legal.LicenseDetails

sealed class Effect {
    internal object LoadData : Effect()

    internal data class NavigateToLicense(val value: LicenseDetails) : Effect()

    internal object NavigateBack : Effect()
}
