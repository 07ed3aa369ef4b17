/*
 * Serializable SMS payload pairing the message text with its delivery time, which
 * OffsetDateTimeSerializer encodes and decodes.
 */
package com.obletix.telephony

import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class SmsResult(
    @SerialName("message")
    val message: String,
    @SerialName("delivered")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val delivered: OffsetDateTime
)
