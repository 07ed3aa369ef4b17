/*
 * Serializable orientation choice in which each constant carries its own string value.
 */
package com.obletix.media

import kotlinx.serialization.Serializable

@Serializable
enum class MediaOrientation(val value: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    ANY("");
}
