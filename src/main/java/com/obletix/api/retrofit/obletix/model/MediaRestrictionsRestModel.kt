/*
 * Orientation string and gallery-enabled flag for media restrictions; both nullable.
 */
package com.obletix.api.retrofit.obletix.model

data class MediaRestrictionsRestModel(
    val orientation: String? = null,
    val is_gallery_enabled: Boolean? = null,
)
