/*
 * Implements MetaDatabase by passing clear straight to the shared DataBindings.
 */
package com.obletix.database.room.meta

import com.obletix.database.MetaDatabase
import com.obletix.database.room.DataBindings

class RoomMetaDatabase(private val bindings: DataBindings) : MetaDatabase {
    override fun clear() = bindings.clear()
}
