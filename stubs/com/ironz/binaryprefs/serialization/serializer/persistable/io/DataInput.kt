// Stand-in for binaryprefs' DataInput (not served by Maven Central): reads back what DataOutput
// wrote, in the same order.
package com.ironz.binaryprefs.serialization.serializer.persistable.io

import java.io.DataInputStream

class DataInput(private val input: DataInputStream) {
    fun readString(): String = ByteArray(input.readInt()).also { input.readFully(it) }.toString(Charsets.UTF_8)
}
