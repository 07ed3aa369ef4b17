/*
 * Persists an ApiTokenState as its state string and maps it back on read by matching that string
 * against the enum's values.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import com.obletix.api.ApiTokenState
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ApiTokenStateDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: ApiTokenState
) : ReadWriteProperty<Any, ApiTokenState> {

    /**
     * A missing key reads the default's own string, which matches the default; a stored string
     * matching no constant also yields the default.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): ApiTokenState =
        preferences.getString(key, default.state)?.let { state ->
            ApiTokenState.values().find { it.state == state }
        } ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ApiTokenState) {
        val editor = preferences.edit()
        editor.putString(key, value.state)
        editor.commit()
    }
}
