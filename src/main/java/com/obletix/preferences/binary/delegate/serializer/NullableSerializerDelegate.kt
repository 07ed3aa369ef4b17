/*
 * Keeps a nullable value as JSON under one string key, using the given serializer for each read
 * and write.
 */
package com.obletix.preferences.binary.delegate.serializer

import com.ironz.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class NullableSerializerDelegate<T>(
    private val preferences: Preferences,
    private val key: String,
    private val serializer: KSerializer<T>
) : ReadWriteProperty<Any, T?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        // A missing key gives null, while text that fails to decode throws, since nothing here
        // catches the error.
        return preferences.getString(key, null)?.let { Json.decodeFromString(serializer, it) }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        preferences.edit().putString(key, value?.let {Json.encodeToString(serializer, it) }).commit()
    }

}
