/*
 * Shows the presenter's video with a close button. onCreate wires the close button and the
 * tap-to-toggle playback, then starts loading the presenter's URL. onDestroy stops playback.
 */
package com.obletix.video.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.video.preview.R
import com.obletix.ui.bindView
import com.obletix.video.preview.VideoPreviewScreen

/**
 * Plays the video once it is prepared; a tap on the video pauses or resumes it.
 */
class VideoPreviewScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PresenterView<VideoPreviewScreen.Presenter> {

    private val viewContent by bindView<VideoView>(R.id.screen_video_preview_content)
    private val viewClose by bindView<View>(R.id.screen_video_preview_close)

    override fun onCreate(presenter: VideoPreviewScreen.Presenter) {
        viewClose.setOnClickListener { presenter.onCloseClicked() }
        viewContent.setOnClickListener { if (viewContent.isPlaying) viewContent.pause() else viewContent.start() }
        viewContent.setOnPreparedListener { viewContent.start() }
        // Set last, so the prepared listener is already in place when preparation finishes.
        viewContent.setVideoPath(presenter.videoUrl)
    }

    override fun onDestroy() {
        // Stops playback and releases the player when the screen goes away.
        viewContent.stopPlayback()
    }
}
