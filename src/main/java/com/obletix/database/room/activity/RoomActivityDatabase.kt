/*
 * Exposes stored activities as UserActivity objects, parsing each table snapshot on read and
 * composing rows before writing.
 */
package com.obletix.database.room.activity

import com.obletix.activity.UserActivity
import com.obletix.database.ActivityDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomActivityDatabase(
        private val binding: ActivityDataBinding
) : ActivityDatabase {

    private val parser by lazy { ActivityParser() }

    override fun changes(): Flow<List<UserActivity>> {
        return binding.changes().map { list ->
            list.map { parser.parse(it) }
        }
    }

    override suspend fun replace(list: List<UserActivity>) {
        // Each call replaces the stored set: activities missing from the list are removed by
        // upsert.
        binding.upsert(list = list.map { parser.compose(it) })
    }

}
