/*
 * Tri-state Boolean delegate: reading yields null until the key has been written, then the stored
 * value.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableBooleanDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: Boolean
) : ReadWriteProperty<Any, Boolean?> {

    /**
     * contains decides nullness, so after any committed write only removing the key, for example
     * by a clear, makes it read null again.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? =
        if (preferences.contains(key)) {
            preferences.getBoolean(key, default)
        } else {
            null
        }

    // Assigning null leaves the stored value untouched.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        value?.let {
            val editor = preferences.edit()
            editor.putBoolean(key, value)
            editor.commit()
        }
    }
}
