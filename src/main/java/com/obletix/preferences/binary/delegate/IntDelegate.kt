/*
 * Property delegate for an Int key: reads fall back to the default when the key is absent, and
 * each assignment commits a single putInt.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: Int
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        preferences.getInt(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.commit()
    }
}
