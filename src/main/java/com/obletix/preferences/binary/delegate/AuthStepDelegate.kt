/*
 * Persists an AuthStep under one key as an Int and rebuilds the enum constant on each read.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import com.obletix.auth.AuthStep
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AuthStepDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: AuthStep
) : ReadWriteProperty<Any, AuthStep> {

    // The step is stored by its ordinal; unknown ordinals fall back to the default.
    override fun getValue(thisRef: Any, property: KProperty<*>): AuthStep =
        preferences.getInt(key, default.ordinal)
            .let { index ->
                AuthStep.values().find { it.ordinal == index }
            } ?: default

    /**
     * Saving the ordinal ties stored data to declaration order: reordering AuthStep changes what
     * old values decode to, and a stored 7 with only five constants reads as the default.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: AuthStep) {
        val editor = preferences.edit()
        editor.putInt(key, value.ordinal)
        editor.commit()
    }
}
