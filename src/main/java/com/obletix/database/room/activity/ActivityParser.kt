/*
 * Maps a UserActivity to a table row and back, storing the whole object as JSON in data, with id
 * and created copied out as separate columns.
 */
package com.obletix.database.room.activity

import com.obletix.activity.UserActivity
import com.obletix.database.room.activity.entity.ActivityRoomEntry
import kotlinx.serialization.json.Json

class ActivityParser {

    fun parse(entry: ActivityRoomEntry): UserActivity {
        // Only the JSON text is read, so the id and created columns play no part in the result.
        return Json.decodeFromString(
                deserializer = UserActivity.serializer(),
                string = entry.data
        )
    }

    fun compose(value: UserActivity): ActivityRoomEntry {
        return ActivityRoomEntry(
                id = value.id,
                created = value.created,
                data = Json.encodeToString(
                        serializer = UserActivity.serializer(),
                        value = value
                )
        )
    }

}
