/*
 * Shows the photo edit screen state and turns button clicks into Events. onCreate merges back and
 * retry clicks into one Event stream. render disables both buttons while the model is in progress
 * and loads the model's URL into the PhotoView. The views are found by id through bindView
 * delegates, so the layout must contain those ids.
 */
package com.obletix.feature.photo.edit.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.photo.edit.R
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.feature.photo.edit.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView

import io.reactivex.Observable

class PhotoEditScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewBack: View by bindView(R.id.screen_photo_edit_back)
    private val viewRetry: MaterialButton by bindView(R.id.screen_photo_edit_retry)
    private val viewContent: PhotoView by bindView(R.id.screen_photo_edit_content)

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        return Observable.merge(
            viewBack.clicks().map { Event.ClickedBack },
            viewRetry.clicks().map { Event.ClickedReplace }
        )
    }

    override fun render(model: Model) {
        // Both buttons follow one flag, so neither back nor replace can be clicked while work is
        // in progress.
        viewBack.isEnabled = !model.isInProgress
        viewRetry.isEnabled = !model.isInProgress

        viewContent.setImageURI(Uri.parse(model.url))
    }

    /**
     * Left empty: the click streams end when whoever subscribed to onCreate's result disposes it.
     */
    override fun onDestroy() {
    }
}
