/*
 * Seeds the first photo-edit model with the id, url and config this screen was opened with, and
 * clears isInProgress so the screen starts idle.
 */
package com.obletix.feature.photo.edit

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Model
import com.obletix.navigation.MediaScreenConfig

class PhotoEditInit(
    private val id: Long,
    private val url: String,
    private val config: MediaScreenConfig
) : Init<Model, Effect> {

    /**
     * No start effects are emitted, and clearing isInProgress here is what lets PhotoEditUpdate
     * accept the first click.
     */
    override fun init(model: Model): First<Model, Effect> = First.first(
        model.copy(
            isInProgress = false,
            id = id,
            url = url,
            config = config
        )
    )

}
