package com.obletix.feed

import org.threeten.bp.OffsetDateTime

/**
 * created is a threetenbp OffsetDateTime, so it keeps its UTC offset.
 */
interface FeedEntry {
    val id: String
    val created: OffsetDateTime
}
