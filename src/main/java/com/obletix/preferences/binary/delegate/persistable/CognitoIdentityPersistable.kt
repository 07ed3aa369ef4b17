/*
 * Holds a Cognito identity's id, token and expires as a Persistable so the binary preferences
 * store can write it and rebuild it field by field.
 */
package com.obletix.preferences.binary.delegate.persistable

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput

class CognitoIdentityPersistable(
    id: String,
    token: String,
    expires: String
) : Persistable {

    /**
     * Reading a stored value creates the instance through this constructor, then readExternal
     * fills it.
     */
    constructor() : this("", "", "")

    var id: String = id
        private set

    var token: String = token
        private set

    var expires: String = expires
        private set

    /**
     * The fields are written in this order, and readExternal must read them in the same order, or
     * values land in the wrong fields.
     */
    override fun writeExternal(output: DataOutput) {
        output.writeString(id)
        output.writeString(token)
        output.writeString(expires)
    }

    override fun readExternal(input: DataInput) {
        id = input.readString()
        token = input.readString()
        expires = input.readString()
    }

    /**
     * Returns a new instance holding the same three strings.
     */
    override fun deepClone(): Persistable = CognitoIdentityPersistable(id, token, expires)

}
