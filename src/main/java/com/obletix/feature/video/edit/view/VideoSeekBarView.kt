/*
 * Shows a VideoView's progress as a bar with elapsed and total mm:ss labels, and ignores touch.
 * bind polls the player's duration and current position every 25 ms on the main thread. Both polls
 * stop when either this view or the player detaches. Only changed, non-negative values update the
 * bar and labels.
 */
package com.obletix.feature.video.edit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.video.edit.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.bindView
import com.obletix.ui.visible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class VideoSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewCurrent by bindView<TextView>(R.id.view_video_seek_bar_current_time)
    private val viewTotal by bindView<TextView>(R.id.view_video_seek_bar_total_time)
    private val viewSeekBar by bindView<SeekBar>(R.id.view_video_seek_bar_seek_bar)

    init {
        // The bound children only exist after this layout is inflated into this view.
        LinearLayout.inflate(context, R.layout.view_video_seek_bar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Returning true consumes every touch event, so the user cannot drag the thumb. The bar
        // only follows playback.
        viewSeekBar.setOnTouchListener { _, _ ->
            // Disable touch interactions
            true
        }
    }

    fun bind(view: VideoView) {
        // ambArray follows whichever detach event fires first, so one detach ends both polls.
        val detach = Observable.ambArray<Any>(detaches(), view.detaches())
        // VideoView reports a negative duration before the media is prepared, so the filter keeps
        // those values off the bar. distinctUntilChanged limits updates to when the duration
        // changes.
        Observable.interval(25, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .takeUntil(detach)
            .map { view.duration }
            .filter { it >= 0 }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { max ->
                viewSeekBar.visible()
                // The duration is in milliseconds. For example, 125000 ms is 125 s, which the
                // label shows as "02:05".
                viewSeekBar.max = max
                viewTotal.text = String.format(
                    "%02d:%02d",
                    max / 1000 / 60,
                    (max / 1000) % 60
                )
            }
            .subscribe(RxObserver())

        Observable.interval(25, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .takeUntil(detach)
            .map { view.currentPosition }
            .filter { it >= 0 }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { current ->
                viewSeekBar.progress = current
                // Progress uses the same millisecond unit as max, so the bar fraction matches
                // playback. For example, 61500 ms shows as "01:01".
                viewCurrent.text = String.format(
                    "%02d:%02d",
                    current / 1000 / 60,
                    (current / 1000) % 60
                )
            }
            .subscribe(RxObserver())
    }

}
