/*
 * Extension factories binding a binaryprefs store and key to a typed property delegate, used as
 * var flag by prefs.boolean("key"). Each only constructs its delegate; reads and writes go through
 * that delegate later, each write committing at once.
 */
package com.obletix.preferences.binary

import com.ironz.binaryprefs.Preferences
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import com.obletix.preferences.binary.delegate.BooleanDelegate
import com.obletix.preferences.binary.delegate.IntDelegate
import com.obletix.preferences.binary.delegate.NullableBooleanDelegate
import com.obletix.preferences.binary.delegate.NullableStringDelegate
import com.obletix.preferences.binary.delegate.PersistableDelegate
import com.obletix.preferences.binary.delegate.StringDelegate

fun Preferences.boolean(key: String, default: Boolean = false) = BooleanDelegate(this, key, default)
/**
 * Its default is used only after the key exists, so an absent key still reads as null.
 */
fun Preferences.nullableBoolean(key: String, default: Boolean = false) = NullableBooleanDelegate(this, key, default)

fun Preferences.string(key: String, default: String = "") = StringDelegate(this, key, default)
fun Preferences.nullableString(key: String, default: String? = null) = NullableStringDelegate(this, key, default)

fun Preferences.int(key: String, default: Int = 0) = IntDelegate(this, key, default)

fun Preferences.persistable(key: String, default: Persistable? = null) = PersistableDelegate(this, key, default)
