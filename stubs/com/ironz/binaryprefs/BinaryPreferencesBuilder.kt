// Stand-in for binaryprefs' BinaryPreferencesBuilder (not served by Maven Central): builds the
// store over the SharedPreferences file "binary_preferences" and moves the given
// SharedPreferences' entries into it.
package com.ironz.binaryprefs

import android.content.Context
import android.content.SharedPreferences
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable

class BinaryPreferencesBuilder(context: Context) {

    private val context = context.applicationContext ?: context
    private val sources = ArrayList<SharedPreferences>()
    private val persistables = HashMap<String, Class<out Persistable>>()
    private var interProcess = false

    fun migrateFrom(source: SharedPreferences) = apply { sources += source }

    fun registerPersistable(key: String, type: Class<out Persistable>) = apply { persistables[key] = type }

    fun supportInterProcess(support: Boolean) = apply { interProcess = support }

    @Suppress("DEPRECATION")
    fun build(): Preferences {
        val local = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        // In inter-process mode every access asks the platform again, which reloads the file when
        // another process changed it.
        val store = if (interProcess) {
            { context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS) }
        } else {
            { local }
        }
        sources.forEach { migrate(it, local) }
        return StoredPreferences(store, HashMap(persistables))
    }

    /** Copies the entries the store lacks, then empties the source so a later clear() holds. */
    private fun migrate(source: SharedPreferences, target: SharedPreferences) {
        val entries = source.all
        if (entries.isEmpty()) return
        val editor = target.edit()
        entries.filterKeys { !target.contains(it) }.forEach { (key, value) ->
            @Suppress("UNCHECKED_CAST")
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Set<*> -> editor.putStringSet(key, value as Set<String>)
            }
        }
        if (editor.commit()) source.edit().clear().commit()
    }

    private companion object {
        const val NAME = "binary_preferences"
    }
}
