/*
 * Hosts the post image screen for one post id and an image index within that post. Both values go
 * into args and are read back on demand for PostImageInit. The effect builder gets the post API,
 * post database, navigator, schedulers and share helper from the activity component. The screen
 * may rotate to any orientation.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.post.image.PostImageEffectBuilder
import com.obletix.feature.post.image.PostImageInit
import com.obletix.feature.post.image.PostImageUpdate
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Event
import com.obletix.feature.post.image.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer

internal class PostImageController(
    args: Bundle? = null
): MobiusController<Model, Event, Effect>(args) {

    constructor(id: Long, index: Int): this(
        Bundle().apply {
            putLong("id", id)
            putInt("index", index)
        }
    )

    override val layout: Int = R.layout.screen_post_image
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "post_image_model", Model.serializer(), Model()
    )
    override val orientation = ScreenOrientation.ANY

    private val id: Long
        get() = args.getLong("id")

    /**
     * Bundle.getInt returns 0 when the key is absent, so a controller built without arguments
     * starts at index 0.
     */
    private val index: Int
        get() = args.getInt("index")

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = PostImageInit(id, index)

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = PostImageUpdate()

    /**
     * Besides the component's dependencies, the controller itself is passed to the builder as
     * scope.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        return PostImageEffectBuilder(
            api = component.postApi,
            database = component.postDatabase,
            navigator = component.navigator,
            schedulers = component.schedulerPool,
            share = component.shareHelper,
            scope = this
        ).build()
    }

    /**
     * The cast fails at runtime if the layout has no view with this id or that view isn't a
     * ScreenView; the type arguments themselves go unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_post_image) as ScreenView<Model, Event>
}
