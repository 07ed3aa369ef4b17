/*
 * Room type converter that stores OffsetDateTime as ISO-8601 offset text and parses it back,
 * passing null through both ways.
 */
package com.obletix.database.room.converter

import androidx.room.TypeConverter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object OffsetDateTimeConverter {
    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(s: String?): OffsetDateTime? = s?.let {
        // Text without an offset, such as "2020-01-01T10:00", throws DateTimeParseException.
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(it, OffsetDateTime::from)
    }

    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(time: OffsetDateTime?): String? {
        return time?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
