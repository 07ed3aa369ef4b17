// Stand-in for binaryprefs' Persistable (not served by Maven Central): an object that writes and
// reads its own fields for the preference store.
package com.ironz.binaryprefs.serialization.serializer.persistable

import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput

interface Persistable {
    fun writeExternal(output: DataOutput)
    fun readExternal(input: DataInput)
    fun deepClone(): Persistable
}
