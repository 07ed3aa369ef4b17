/*
 * Holds a post's id, priority flag, name and its text or image content, all nullable.
 */
package com.obletix.api.retrofit.obletix.model

class PostRestModel(
    val id: Long? = null,
    val high_priority: Boolean? = null,
    val name: String? = null,
    val content_type: String? = null,
    val content_text: String? = null,
    val content_image: PostImageRestModel? = null
)
