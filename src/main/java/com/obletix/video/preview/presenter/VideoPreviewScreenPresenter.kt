/*
 * Serves the model's video URL to the view and leaves the screen by popping the navigator when
 * close is clicked.
 */
package com.obletix.video.preview.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.navigation.Navigator
import com.obletix.video.preview.VideoPreviewScreen

class VideoPreviewScreenPresenter(
    private val navigator: Navigator,
    private val model: VideoPreviewScreen.Model
) : AbstractScreenPresenter<Any>(), VideoPreviewScreen.Presenter {

    override val videoUrl: String
        get() = model.videoUrl

    override fun onCloseClicked() {
        navigator.pop()
    }
}
