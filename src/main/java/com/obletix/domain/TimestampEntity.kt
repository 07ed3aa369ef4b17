/*
 * Orders entities by their created time, so sorting a list puts earlier entities first.
 */
package com.obletix.domain

import org.threeten.bp.OffsetDateTime

interface TimestampEntity : Comparable<TimestampEntity> {
    val created: OffsetDateTime

    override operator fun compareTo(other: TimestampEntity): Int {
        return created.compareTo(other.created)
    }
}
