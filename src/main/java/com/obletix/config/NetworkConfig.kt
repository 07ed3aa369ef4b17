package com.obletix.config

/**
 * The SIM's carrier and the network the device is registered on.
 */
interface NetworkConfig {
    val simCarrierId: String
    val simCarrierName: String?
    val networkOperatorId: String
    val networkOperatorName: String?
}
