/*
 * Maps LocalDate to a string in ISO local-date form (year, month and day with no time or offset)
 * and parses it back with the same formatter, so both directions stay symmetric.
 */
package com.obletix.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object LocalDateSerializer: KSerializer<LocalDate> {

    override val descriptor: SerialDescriptor =
         PrimitiveSerialDescriptor(
             "com.obletix.serializer.LocalDateSerializer",
             PrimitiveKind.STRING
         )


    /**
     * Parsing fails with DateTimeParseException on any text not in that form, such as one with a
     * trailing time part.
     */
    override fun deserialize(decoder: Decoder): LocalDate =
        LocalDate.parse(decoder.decodeString(), DateTimeFormatter.ISO_LOCAL_DATE)

    override fun serialize(encoder: Encoder, value: LocalDate) =
        encoder.encodeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
}
