/*
 * Runs the video edit screen: it connects the close, play and replace buttons to the presenter and
 * to the shared VideoView, and loads the video given to display. onCreate sets up the click
 * streams and the completion listener, which end when this view detaches. display then sets the
 * video path and hands the player to the seek bar.
 */
package com.obletix.feature.video.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.video.edit.R
import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible

class VideoEditScreenView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attributeSet, defStyleAttr), VideoEditScreen.View {
    private val viewContent by bindView<VideoView>(R.id.screen_replace_video_content)
    private val viewClose by bindView<View>(R.id.screen_replace_video_close)
    private val viewPlay by bindView<View>(R.id.screen_replace_video_play)
    private val viewReplace by bindView<View>(R.id.screen_replace_video_replace)
    private val viewSeekBar by bindView<VideoSeekBarView>(R.id.screen_replace_video_seek_bar)

    override fun onCreate(presenter: VideoEditScreen.Presenter) {
        viewClose.clicks()
            .takeUntil(this.detaches())
            .doOnNext {
                // Disabling the button before calling onExit stops repeated taps from exiting
                // twice. Nothing here enables it again.
                viewClose.isEnabled = false
                presenter.onExit()
            }
            .subscribe(RxObserver())

        viewPlay.clicks()
            .takeUntil(this.detaches())
            .doOnNext {
                // The play button is hidden during playback. The completion listener shows it
                // again.
                viewPlay.gone()
                viewContent.start()
            }
            .subscribe(RxObserver())

        viewReplace.clicks()
            .takeUntil(this.detaches())
            .doOnNext {
                viewReplace.isEnabled = false
                presenter.onReplace()
            }
            .subscribe(RxObserver())

        viewContent.setOnCompletionListener {
            // When playback ends, the position moves back to 1 ms and the play button reappears,
            // so the next tap restarts from the beginning.
            viewContent.seekTo(1)
            viewPlay.visible()
        }
    }

    override fun display(url: String) {
        viewContent.setVideoPath(url)
        // The position is set to 1 ms right after the path, so playback starts from the beginning
        // when play is tapped.
        viewContent.seekTo(1)
        // Each call to bind starts two new polling streams on the same player.
        viewSeekBar.bind(viewContent)
    }

    override fun onDestroy() = Unit
}
