package com.obletix.api.retrofit

import com.obletix.log.Logger
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Parses an ISO-8601 timestamp with offset; a malformed value is logged and gives null.
 */
fun String.toOffsetDateTime(): OffsetDateTime? = runCatching {
    OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}.getOrElse { ex ->
    Logger.e(ex)
    null
}
