package com.obletix.config.production

import android.telephony.TelephonyManager
import com.obletix.config.NetworkConfig

/**
 * Read from the telephony service on each access; without it every value is empty.
 */
class ProductionNetworkConfig(private val telephony: TelephonyManager?) : NetworkConfig {
    override val simCarrierId: String
        get() = telephony?.simOperator.orEmpty()

    override val simCarrierName: String?
        get() = telephony?.simOperatorName

    override val networkOperatorId: String
        get() = telephony?.networkOperator.orEmpty()

    override val networkOperatorName: String?
        get() = telephony?.networkOperatorName
}
