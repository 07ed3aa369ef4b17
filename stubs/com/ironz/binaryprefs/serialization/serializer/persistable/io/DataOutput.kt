// Stand-in for binaryprefs' DataOutput (not served by Maven Central): the writer a Persistable
// stores its fields through.
package com.ironz.binaryprefs.serialization.serializer.persistable.io

import java.io.DataOutputStream

class DataOutput(private val out: DataOutputStream) {
    fun writeString(value: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        out.writeInt(bytes.size)
        out.write(bytes)
    }
}
