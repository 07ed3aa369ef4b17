/*
 * Property delegate that exposes a non-null String from one binaryprefs key, committing each write
 * immediately.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: String
) : ReadWriteProperty<Any, String> {

    /**
     * If getString gives null, the elvis substitutes default, keeping the property's non-null
     * String type.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        preferences.getString(key, default) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.commit()
    }
}
