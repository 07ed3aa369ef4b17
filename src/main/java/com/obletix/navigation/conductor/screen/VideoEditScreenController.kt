/*
 * Opens a video edit screen for one media id and URL, using the instructions and orientation taken
 * from a MediaScreenConfig. All values are flattened into args and read back to build the model,
 * while the id goes only to the presenter. The screen allows any orientation and passes media
 * results to its targetController, then pops itself.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.feature.video.edit.model.VideoEditScreenModel
import com.obletix.feature.video.edit.presenter.VideoEditScreenPresenter
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController
import com.obletix.navigation.conductor.lifecycle.OrientationAwareController
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.ui.ScreenOrientation

import io.reactivex.Observable

internal class VideoEditScreenController(params: Bundle = Bundle.EMPTY): LifecycleScreenController<VideoEditScreen.Model, VideoEditScreen.View, VideoEditScreen.Presenter>(params), OrientationAwareController, MediaResultListener {

    override val layout: Int = R.layout.screen_video_edit

    private val id: Long get() = args.getLong("id")
    private val url: String get() = args.getString("url").orEmpty()
    private val instructions: String get() = args.getString("instructions").orEmpty()
    /**
     * Stored as an ordinal and restored by index. For example, a constant with ordinal 1 is saved
     * as 1 and read back as values()[1]. A missing key gives 0, the first constant.
     */
    private val orientation: MediaOrientation get() = MediaOrientation.values()[args.getInt("orientation")]

    constructor(id: Long, url: String, config: MediaScreenConfig): this(Bundle().apply {
        putLong("id", id)
        putString("url", url)
        // The config's instruction text becomes the "instructions" argument; a null value reads
        // back as an empty string.
        putString("instructions", config.instruction)
        putInt("orientation", config.orientation.ordinal)
    })

    override fun onCreateModel(component: ApplicationComponent): VideoEditScreen.Model = VideoEditScreenModel(
        url = url,
        instructions = instructions,
        orientation = orientation
    )

    override fun onCreatePresenter(component: ActivityComponent, model: VideoEditScreen.Model): VideoEditScreen.Presenter = VideoEditScreenPresenter(
        id = id,
        navigator = component.navigator,
        model = model
    )

    override val screenOrientation: ScreenOrientation = ScreenOrientation.ANY

    /**
     * Completes without emitting, so this controller supplies no orientation changes beyond
     * screenOrientation.
     */
    override fun onSetOrientation(): Observable<ScreenOrientation> = Observable.empty()

    /**
     * Same forward-then-pop order as SurveyTransactionScreenController; the pop happens even when
     * no listener target is set.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
        router.popCurrentController()
    }

}
