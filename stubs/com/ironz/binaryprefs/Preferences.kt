// Stand-in for binaryprefs' Preferences and PreferencesEditor (not served by Maven Central): a key
// value store kept in a platform SharedPreferences file; Persistables are stored as Base64 of the
// bytes their writeExternal gives.
package com.ironz.binaryprefs

import android.content.SharedPreferences
import android.util.Base64
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/**
 * Unlike binaryprefs, whose Preferences also reads longs, floats, string sets and all entries and
 * takes change listeners, this stub offers only strings, ints, booleans and Persistables.
 */
interface Preferences {
    fun getString(key: String, defValue: String?): String?
    fun getInt(key: String, defValue: Int): Int
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun getPersistable(key: String, defValue: Persistable?): Persistable?
    fun contains(key: String): Boolean
    fun edit(): PreferencesEditor
}

/**
 * Unlike binaryprefs' editor, this one has no remove or apply, and no puts for longs, floats or
 * string sets.
 */
interface PreferencesEditor {
    fun putString(key: String, value: String?): PreferencesEditor
    fun putInt(key: String, value: Int): PreferencesEditor
    fun putBoolean(key: String, value: Boolean): PreferencesEditor
    fun putPersistable(key: String, value: Persistable?): PreferencesEditor
    fun clear(): PreferencesEditor
    fun commit(): Boolean
}

internal class StoredPreferences(
    private val store: () -> SharedPreferences,
    private val persistables: Map<String, Class<out Persistable>>
) : Preferences {

    override fun getString(key: String, defValue: String?): String? = store().getString(key, defValue)
    override fun getInt(key: String, defValue: Int): Int = store().getInt(key, defValue)
    override fun getBoolean(key: String, defValue: Boolean): Boolean = store().getBoolean(key, defValue)
    override fun contains(key: String): Boolean = store().contains(key)

    override fun getPersistable(key: String, defValue: Persistable?): Persistable? {
        val text = store().getString(key, null) ?: return defValue?.deepClone()
        val type = persistables[key] ?: throw IllegalStateException("No Persistable registered for key $key")
        return newInstance(type).apply {
            readExternal(DataInput(DataInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))))
        }
    }

    override fun edit(): PreferencesEditor = Editor(store().edit())

    /** Builds through the no-argument constructor, as the library does; readExternal then fills the fields. */
    private fun newInstance(type: Class<out Persistable>): Persistable = type.getConstructor().newInstance()

    private class Editor(private val editor: SharedPreferences.Editor) : PreferencesEditor {
        override fun putString(key: String, value: String?) = apply { editor.putString(key, value) }
        override fun putInt(key: String, value: Int) = apply { editor.putInt(key, value) }
        override fun putBoolean(key: String, value: Boolean) = apply { editor.putBoolean(key, value) }
        override fun putPersistable(key: String, value: Persistable?) = apply {
            if (value == null) {
                editor.remove(key)
            } else {
                val bytes = ByteArrayOutputStream()
                DataOutputStream(bytes).use { value.writeExternal(DataOutput(it)) }
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
            }
        }
        override fun clear() = apply { editor.clear() }
        override fun commit(): Boolean = editor.commit()
    }
}
