/*
 * Shows the payment submission screen and turns user input into events. Submit button taps become
 * SubmitClicked, and taps on an underlined phrase in the footer become PaypalClicked. onCreate
 * merges both into one Flow, and onDestroy undoes the footer setup; render draws nothing.
 */
package com.obletix.feature.submission.payment

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.binaryfork.spanny.Spanny
import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.span.DelegateClickableSpan
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.feature.submission.payment.domain.Model
import com.obletix.ui.bindView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ldralighieri.corbind.view.clicks

class SubmissionPaymentScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewSubmit: MaterialButton by bindView(R.id.screen_submission_payment_submit)
    private val viewFooter: TextView by bindView(R.id.screen_submission_payment_footer)

    override fun render(model: Model) {
    }

    /**
     * flattenMerge collects both inner flows at the same time, so events from either source pass
     * through as they occur.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = flowOf<Flow<Event>>(
        viewSubmit.clicks()
            .map {
                Event.SubmitClicked
            },

        callbackFlow {
            val insert = resources.getString(R.string.submission_payment_footer_insert)
            // The TextView must be changed on the main thread, whichever dispatcher collects this
            // flow.
            withContext(Dispatchers.Main) {
                viewFooter.text = Spanny(resources.getString(R.string.submission_payment_footer, insert))
                    .findAndSpan(insert) { UnderlineSpan() }
                    .findAndSpan(insert) {
                        DelegateClickableSpan {
                            trySendBlocking(Event.PaypalClicked)
                        }
                    }

                // Without LinkMovementMethod, the TextView does not pass touches to clickable
                // spans, so PaypalClicked would never be sent.
                viewFooter.movementMethod = LinkMovementMethod.getInstance()
            }

            // Suspends until the collector cancels, which keeps the channel open for span clicks;
            // callbackFlow fails if its block returns without awaitClose.
            awaitClose {
            }
        }
    ).flattenMerge()

    /**
     * Drops the span and movement method set in onCreate, so the footer no longer holds the click
     * callback.
     */
    override fun onDestroy() {
        viewFooter.text = null
        viewFooter.movementMethod = null
    }
}
