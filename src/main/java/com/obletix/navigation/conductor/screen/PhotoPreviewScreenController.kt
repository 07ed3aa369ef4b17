/*
 * Controller for the photo preview screen. The image url travels in the arguments Bundle and is
 * read back to build the model. The presenter combines that model with the activity's navigator
 * and share helper. The screen is locked to portrait and supplies no orientation changes of its
 * own.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.feature.photo.preview.PhotoPreviewScreen
import com.obletix.feature.photo.preview.model.PhotoPreviewScreenModel
import com.obletix.feature.photo.preview.presenter.PhotoPreviewScreenPresenter
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController
import com.obletix.navigation.conductor.lifecycle.OrientationAwareController
import com.obletix.ui.ScreenOrientation

import io.reactivex.Observable

/**
 * Conductor screen controller for photo preview screen
 *
 * @param params the parameters to initialize this screen
 */
internal class PhotoPreviewScreenController(
    params: Bundle = Bundle.EMPTY,
) : LifecycleScreenController<PhotoPreviewScreen.Model, PhotoPreviewScreen.View, PhotoPreviewScreen.Presenter>(params),
    OrientationAwareController {
    override val layout = R.layout.screen_photo_preview
    /**
     * Fixed to portrait, whereas the chart preview allows any orientation.
     */
    override val screenOrientation = ScreenOrientation.PORTRAIT
    /**
     * Re-read from the arguments on every access; an absent key yields an empty string, not null.
     */
    private val url get() = args.getString("url").orEmpty()

    constructor(url: String) : this(
        params = Bundle().apply {
            putString("url", url)
        }
    )

    override fun onCreateModel(component: ApplicationComponent): PhotoPreviewScreen.Model {
        return PhotoPreviewScreenModel(url)
    }

    override fun onCreatePresenter(component: ActivityComponent, model: PhotoPreviewScreen.Model): PhotoPreviewScreen.Presenter {
        return PhotoPreviewScreenPresenter(
            navigator = component.navigator,
            share = component.shareHelper,
            model = model,
        )
    }

    /**
     * Completes without emitting any orientation.
     */
    override fun onSetOrientation(): Observable<ScreenOrientation> {
        return Observable.empty()
    }
}
