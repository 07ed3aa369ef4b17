/*
 * Starts the post image loop by always requesting a data load for the id. When the model has no
 * post yet, it also sets the model's first field to false and stores the index.
 */
package com.obletix.feature.post.image

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Model

internal class PostImageInit(
    private val id: Long,
    private val index: Int
) : Init<Model, Effect> {
    override fun init(model: Model): First<Model, Effect> = if (model.post != null) {
        First.first(model, setOf(Effect.LoadData(id)))
    } else {
        First.first(model.copy(false, index = index), setOf(Effect.LoadData(id)))
    }
}
