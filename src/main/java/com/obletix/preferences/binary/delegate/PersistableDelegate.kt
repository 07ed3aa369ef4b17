/*
 * Property delegate that stores a Persistable under one binaryprefs key; the property name is
 * ignored, so every delegate built with the same key reads and writes the same entry.
 */
package com.obletix.preferences.binary.delegate

import com.ironz.binaryprefs.Preferences
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PersistableDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: Persistable?
) : ReadWriteProperty<Any, Persistable?> {

    /**
     * Returns default when nothing is stored under key.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Persistable? =
        preferences.getPersistable(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Persistable?) {
        val editor = preferences.edit()
        editor.putPersistable(key, value)
        editor.commit()
    }
}
