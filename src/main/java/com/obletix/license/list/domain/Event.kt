/*
 * Inputs to Update; LoadDataComplete is produced by the effect handler after loading.
 */
package com.obletix.license.list.domain

import com.obletix.legal.LicenseDetails

sealed class Event {
    data class LoadDataComplete(val values: List<LicenseDetails>) : Event()

    data class LicenseClicked(val license: LicenseDetails) : Event()

    object NavigateBack : Event()
}
