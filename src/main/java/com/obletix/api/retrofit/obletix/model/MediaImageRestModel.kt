/*
 * Image URL with optional integer width and height; all fields nullable.
 */
package com.obletix.api.retrofit.obletix.model

class MediaImageRestModel(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
