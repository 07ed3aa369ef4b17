/*
 * Property delegate reading a Boolean from binaryprefs with a fallback default and writing it back
 * on every assignment.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: Boolean
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        preferences.getBoolean(key, default)

    /**
     * Each assignment opens a fresh editor and commits it, so writes are not batched across
     * properties.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }
}
