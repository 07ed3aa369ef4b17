/*
 * Stores an OffsetDateTime as ISO_OFFSET_DATE_TIME text and parses it on read, keeping the UTC
 * offset but no region zone.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class OffsetDateTimeDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: OffsetDateTime
) : ReadWriteProperty<Any, OffsetDateTime> {

    /**
     * With no key, the default is formatted then parsed back, giving an equal value; text in
     * another format makes OffsetDateTime.parse throw DateTimeParseException instead of returning
     * the default.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): OffsetDateTime =
        preferences.getString(key, format(default))?.let { text ->
            text.toOffsetDateTime()
        } ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: OffsetDateTime) {
        val editor = preferences.edit()
        editor.putString(key, format(value))
        editor.commit()
    }

    private fun String.toOffsetDateTime(): OffsetDateTime = OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    private fun format(value: OffsetDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
