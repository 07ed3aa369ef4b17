/*
 * Plays a video preview from a URL kept in args. The model gets only the URL and the presenter
 * gets the navigator. The controller declares that it accepts any screen orientation.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController
import com.obletix.navigation.conductor.lifecycle.OrientationAwareController
import com.obletix.ui.ScreenOrientation
import com.obletix.video.preview.VideoPreviewScreen
import com.obletix.video.preview.model.VideoPreviewScreenModel
import com.obletix.video.preview.presenter.VideoPreviewScreenPresenter

internal class VideoPreviewScreenController(params: Bundle = Bundle.EMPTY): LifecycleScreenController<VideoPreviewScreen.Model, Any, VideoPreviewScreen.Presenter>(params), OrientationAwareController {

    override val layout: Int = R.layout.screen_video_preview

    /**
     * Reads back as an empty string when the key is missing, for example with the default
     * Bundle.EMPTY.
     */
    private val url: String get() = args.getString("url").orEmpty()

    /**
     * The orientation Int is stored next to the URL, but only the URL is read back in this class.
     */
    constructor(url: String, orientation: Int): this(Bundle().apply {
        putInt("orientation", orientation)
        putString("url", url)
    })

    override fun onCreateModel(component: ApplicationComponent): VideoPreviewScreen.Model = VideoPreviewScreenModel(
        videoUrl = url
    )

    override fun onCreatePresenter(component: ActivityComponent, model: VideoPreviewScreen.Model): VideoPreviewScreen.Presenter = VideoPreviewScreenPresenter(
        navigator = component.navigator,
        model = model
    )

    override val screenOrientation: ScreenOrientation = ScreenOrientation.ANY

}
