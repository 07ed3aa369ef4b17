/*
 * An error screen layout that acts as a ScreenView. onCreate maps clicks on the retry button to
 * Retry events, and render writes a Model into the message text and the button's enabled state.
 * Both views come from bindView using layout ids in this feature's R.
 */
package com.obletix.error.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.error.ErrorResult
import com.obletix.error.domain.Event
import com.obletix.error.domain.Model
import com.obletix.feature.error.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import io.reactivex.Observable

class ErrorScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewMessage: TextView by bindView(R.id.screen_error_message)
    private val viewRetry: MaterialButton by bindView(R.id.screen_error_retry)

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> = viewRetry.clicks().map {
        Event.Retry
    }

    override fun render(model: Model) {
        // Disabling the button while work is in progress stops clicks, so no duplicate Retry
        // events are sent.
        viewRetry.isEnabled = !model.isInProgress
        // Api and Unknown show their own message when it is non-null and fall back to the generic
        // failure string otherwise. Network always shows the fixed network string.
        when (val error = model.error) {
            is ErrorResult.Api -> {
                viewMessage.text = error.error ?: resources.getString(R.string.generic_failed_error)
            }
            is ErrorResult.Network -> viewMessage.setText(R.string.generic_error_network)
            is ErrorResult.Unknown -> {
                viewMessage.text = error.error ?: resources.getString(R.string.generic_failed_error)
            }
        }
    }

    override fun onDestroy() {

    }

}
