/*
 * Drives the video edit screen from a fixed model: an attached view is shown the model's url, exit
 * pops the navigator, and replace requests a new camera video.
 */
package com.obletix.feature.video.edit.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator

class VideoEditScreenPresenter(
    private val id: Long,
    private val navigator: Navigator,
    private val model: VideoEditScreen.Model
) : AbstractScreenPresenter<VideoEditScreen.View>(), VideoEditScreen.Presenter {

    override fun onTakeView(view: VideoEditScreen.View) {
        super.onTakeView(view)
        view.display(model.url)
    }

    override fun onExit() {
        navigator.pop()
    }

    override fun onReplace() {
        // Reuses this presenter's id and the model's orientation and instructions, so the
        // replacement is captured under the same settings.
        navigator.getCameraVideo(
            id,
            MediaScreenConfig(
                model.orientation,
                model.instructions,
                true
            )
        )
    }
}
