/*
 * Shows the recorded video in an ExoPlayer view, with retake and submit buttons. The player is
 * created lazily when `init` attaches it to the PlayerView, and it is released when the view
 * leaves the window. Button clicks are exposed as plain observables for the caller to subscribe
 * to. `render` toggles the buttons and prepares playback only when the result is a video.
 */
package com.obletix.camera.video.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.camera.video.R
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import io.reactivex.Observable
import java.io.File

class CameraVideoResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewResult: PlayerView by bindView(R.id.view_camera_video_result_output)
    private val viewRetake: TextView by bindView(R.id.view_camera_video_result_retake)
    private val viewSubmit: ImageView by bindView(R.id.view_camera_video_result_submit)

    private val player: SimpleExoPlayer by lazy { ExoPlayerFactory.newSimpleInstance(context) }
    /**
     * The user agent string is built from the app context and the given name. Media is read
     * through this factory.
     */
    private val factory: DefaultDataSourceFactory by lazy { DefaultDataSourceFactory(context, Util.getUserAgent(context, "SampleApp")) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_video_result, this, true)
        viewResult.player = player
    }

    /**
     * The player is detached from the PlayerView before `release`, so the view no longer holds the
     * released player.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewResult.player = null
        player.release()
    }

    /**
     * Each subscription registers a click listener on the button, and disposing the subscription
     * removes it.
     */
    fun onRetakeClick(): Observable<Unit> = viewRetake.clicks()

    fun onSubmitClick(): Observable<Unit> = viewSubmit.clicks()

    /**
     * Each call with a video result prepares a new source, which resets the player to that file.
     * Other result types leave the player as it was.
     */
    fun render(model: Model) {
        viewSubmit.isEnabled = !model.isInProgress
        viewRetake.isEnabled = !model.isInProgress
        when (val result: MediaResult = model.result) {
            is MediaResult.Video -> {
                // `result.uri` is treated as a filesystem path, wrapped in a File and turned into
                // a file URI.
                val source: ExtractorMediaSource = ExtractorMediaSource.Factory(factory).createMediaSource(Uri.fromFile(File(result.uri)))
                player.prepare(source)
            }
            else -> Unit
        }
    }

    data class Model(
        val isInProgress: Boolean,
        val result: MediaResult,
        val orientation: ScreenOrientation
    )
}
