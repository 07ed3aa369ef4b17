/*
 * Lists why a sync can fail; each constant holds a lowercase string value.
 */
package com.obletix.sync

import kotlinx.serialization.Serializable

@Serializable
enum class FailReason(private val value: String) {
    TIMEOUT("timeout"),
    FILE_NOT_FOUND("file_not_found"),
    IO_WRITE("io_write"),
    UNKNOWN("unknown")
}
