/*
 * Implements PollDatabase by turning polls into rows and handing them to the binding's
 * transactional upsert.
 */
package com.obletix.database.room.poll

import com.obletix.database.PollDatabase
import com.obletix.poll.Poll

class RoomPollDataBase(private val binding: PollDataBinding) : PollDatabase {
    private val parser: PollParser by lazy { PollParser() }

    override suspend fun replace(polls: List<Poll>) = binding.upsert(polls.map(parser::compose))
}
