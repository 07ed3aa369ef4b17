/*
 * Stores a model as a JSON string under one bundle key and reads it back, returning the given
 * default when the key is absent.
 */
package com.obletix.navigation.conductor.mobius

import android.os.Bundle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class SerializableModelBundler<T>(
    private val key: String,
    private val serializer: KSerializer<T>,
    private val default: T
) : ModelBundler<T> {
    override fun bundle(
        bundle: Bundle,
        o: T
    ) {
        val value = Json.encodeToString(serializer, o)
        bundle.putString(key, value)
    }

    override fun extract(bundle: Bundle): T {
        val value = bundle.getString(key) ?: return default
        // The default also replaces a decoded null when T is nullable.
        return Json.decodeFromString(serializer, value) ?: default
    }

}
