/*
 * Converts between GraphQL string scalars and OffsetDateTime through ISO-8601 text. Encoding
 * writes toString(), and decoding parses the value's string form, so a string that isn't ISO-8601
 * throws.
 */
package com.obletix.api.apollo.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import org.threeten.bp.OffsetDateTime

class OffsetDateTimeAdapter : CustomTypeAdapter<OffsetDateTime> {
    override fun encode(value: OffsetDateTime): CustomTypeValue<*> {
        return CustomTypeValue.GraphQLString(value.toString())
    }

    override fun decode(value: CustomTypeValue<*>): OffsetDateTime {
        return OffsetDateTime.parse(value.value.toString())
    }
}
