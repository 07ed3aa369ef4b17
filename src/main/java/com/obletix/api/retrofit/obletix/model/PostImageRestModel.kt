/*
 * Pairs thumbnail and full-size image models; either may be null.
 */
package com.obletix.api.retrofit.obletix.model

class PostImageRestModel(
        val thumbnail: MediaImageRestModel? = null,
        val full: MediaImageRestModel? = null)
