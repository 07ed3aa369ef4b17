/*
 * Stores a UserProfile as JSON text through a wrapped string delegate, falls back to a supplied
 * default when that text cannot be decoded, and notifies a listener on every write.
 */
package com.obletix.preferences.binary.delegate.persistable

import com.obletix.log.LogService
import com.obletix.preferences.binary.delegate.StringDelegate
import com.obletix.user.UserProfile
import io.reactivex.functions.Consumer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.Json

class UserProfileDelegate(
    private val delegate: StringDelegate,
    private val listener: Consumer<UserProfile>,
    private val log: LogService,
    private val default: UserProfile
) : ReadWriteProperty<Any, UserProfile> {

    override fun getValue(thisRef: Any, property: KProperty<*>): UserProfile {
        val value: String = delegate.getValue(thisRef, property)
        return try {
            Json.decodeFromString(UserProfile.serializer(), value)
        } catch (exception: Throwable) {
            log.error(exception)
            default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: UserProfile) {
        try {
            delegate.setValue(thisRef, property, Json.encodeToString(UserProfile.serializer(), value))
        } catch (exception: Throwable) {
            log.error(exception)
        }
        // Runs even when encoding or storing failed.
        listener.accept(value)
    }

}
