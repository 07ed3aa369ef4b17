/*
 * Adapts a Persistable-typed property delegate into one typed as CognitoIdentity?, converting at
 * each access: reads turn a stored CognitoIdentityPersistable back into a CognitoIdentity, and
 * writes copy id, token and expires into a new CognitoIdentityPersistable before handing it to the
 * wrapped delegate.
 */
package com.obletix.preferences.binary.delegate.persistable

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import com.obletix.cognito.CognitoIdentity
import com.obletix.preferences.binary.delegate.PersistableDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CognitoIdentityDelegate(
    private val delegate: PersistableDelegate
) : ReadWriteProperty<Any, CognitoIdentity?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): CognitoIdentity? {
        val result: Persistable? = delegate.getValue(thisRef, property)
        // Null passes through, and a stored Persistable of another class also yields null because
        // of the safe cast in toCognitoIdentity.
        return if(result != null) result.toCognitoIdentity() else null
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: CognitoIdentity?) {
        delegate.setValue(thisRef, property, if(value != null) value.toPersistable() else null)
    }

    private fun CognitoIdentity.toPersistable(): Persistable =
            CognitoIdentityPersistable(id = id, token = token, expires = expires)

    private fun Persistable.toCognitoIdentity(): CognitoIdentity? =
            (this as? CognitoIdentityPersistable)?.let { persistable ->
                CognitoIdentity(id = persistable.id, token = persistable.token, expires = persistable.expires)
            }
}
