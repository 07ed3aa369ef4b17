/*
 * Converts BigDecimal to and from a string primitive, so no precision is lost to floating point.
 */
package com.obletix.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.math.BigDecimal

object BigDecimalSerializer: KSerializer<BigDecimal> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "com.obletix.serializer.BigDecimalSerializer",
            PrimitiveKind.STRING
        )

    /**
     * toPlainString avoids exponent form, so 1E+3 is written as "1000".
     */
    override fun serialize(encoder: Encoder, value: BigDecimal) =
        encoder.encodeString(value.toPlainString())

    /**
     * Throws NumberFormatException when the string is not a valid decimal.
     */
    override fun deserialize(decoder: Decoder): BigDecimal =
        BigDecimal(decoder.decodeString())
}
