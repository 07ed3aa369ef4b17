/*
 * Keeps a value as JSON under one string key, committing on each write and falling back to a
 * default on read.
 */
package com.obletix.preferences.binary.delegate.serializer

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class SerializerDelegate<T>(
    private val preferences: Preferences,
    private val key: String,
    private val serializer: KSerializer<T>,
    private val default: T
) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The default covers both a missing key and a decoded null, while a decode failure throws.
        return preferences.getString(key, null)?.let { Json.decodeFromString(serializer, it) } ?: default
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        preferences.edit().putString(key, Json.encodeToString(serializer, value)).commit()
    }

}
