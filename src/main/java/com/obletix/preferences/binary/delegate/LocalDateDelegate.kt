/*
 * Stores a LocalDate as ISO_LOCAL_DATE text (year-month-day, no time or zone) and parses it back
 * on read.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: LocalDate
) : ReadWriteProperty<Any, LocalDate> {

    /**
     * An absent key returns the formatted default, which parses back to the same date; stored text
     * that is not ISO_LOCAL_DATE makes LocalDate.parse throw DateTimeParseException rather than
     * fall back.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): LocalDate =
        preferences.getString(key, format(default))?.let { text ->
            text.toLocalDate()
        } ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: LocalDate) {
        val editor = preferences.edit()
        editor.putString(key, format(value))
        editor.commit()
    }

    private fun String.toLocalDate(): LocalDate = LocalDate.parse(this, DateTimeFormatter.ISO_LOCAL_DATE)
    private fun format(date: LocalDate): String = date.format(DateTimeFormatter.ISO_LOCAL_DATE)
}
