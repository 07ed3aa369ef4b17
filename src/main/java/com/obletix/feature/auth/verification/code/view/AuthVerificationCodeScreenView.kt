/*
 * Drives a six-box verification code screen from a Model and reports user actions as Events. After
 * inflation, each box accepts only digits and moves focus to its neighbours as text is typed or
 * deleted. Every text change publishes the joined code through a shared PublishRelay. onCreate
 * merges that relay with clicks on the change-number link. render toggles progress, message and
 * countdown, builds styled and clickable spans that feed the same relay, and reacts to the model's
 * error with dialogs, toasts or cleared inputs.
 */
package com.obletix.feature.auth.verification.code.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.binaryfork.spanny.Spanny
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.base.ui.show
import com.obletix.feature.auth.verification.code.R
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.Model
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.feature.listener.DelegateTextWatcher
import com.obletix.feature.showKeyboard
import com.obletix.feature.span.EventClickSpan
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.invisible

import io.reactivex.Observable

class AuthVerificationCodeScreenView : ConstraintLayout, ScreenView<Model, Event> {

    private val viewChange: TextView by bindView(R.id.screen_auth_verification_code_change)
    private val viewMessage: TextView by bindView(R.id.screen_auth_verification_code_message)
    private val viewCountDown: TextView by bindView(R.id.screen_auth_verification_code_count_down)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_auth_verification_code_progress)

    private val viewInput1: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input1)
    private val viewInput2: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input2)
    private val viewInput3: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input3)
    private val viewInput4: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input4)
    private val viewInput5: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input5)
    private val viewInput6: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input6)

    private val viewInput1Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input1_holder)
    private val viewInput2Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input2_holder)
    private val viewInput3Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input3_holder)
    private val viewInput4Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input4_holder)
    private val viewInput5Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input5_holder)
    private val viewInput6Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input6_holder)

    /**
     * Built on first use and kept in the same order as viewInputs, so index i in both lists refers
     * to the same digit box.
     */
    private val viewHolders: List<TextInputLayout> by lazy {
        listOf(
            viewInput1Holder,
            viewInput2Holder,
            viewInput3Holder,
            viewInput4Holder,
            viewInput5Holder,
            viewInput6Holder
        )
    }

    /**
     * This order sets the digit order of the code, since joinToString concatenates boxes 1 to 6.
     * It also sets which boxes count as neighbours for moving focus.
     */
    private val viewInputs: List<AppCompatEditText> by lazy {
        listOf(
            viewInput1,
            viewInput2,
            viewInput3,
            viewInput4,
            viewInput5,
            viewInput6
        )
    }

    /**
     * Shared event sink for code updates, span clicks and dialog buttons, exposed by onCreate. A
     * PublishRelay has no replay, so events accepted before anything subscribes are lost.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    /**
     * Two-argument form used by layout inflation; it passes a default style of 0.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()

        val change = SpannableString(resources.getString(R.string.verification_code_change_link)).apply {
            // The underline runs from index 0 to length, so it covers the whole link text.
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        viewChange.text = change

        viewInputs.forEach { input ->
            input.keyListener = DigitsKeyListener.getInstance(false, false)
        }

        // getOrNull returns null at the ends, so box 1 has no previous box and box 6 has no next
        // box, and focus stops there.
        viewInputs.forEachIndexed { index, input ->
            input.setTextChangedListener(
                previous = viewInputs.getOrNull(index - 1),
                next = viewInputs.getOrNull(index + 1)
            )
        }

        // Needed so the click spans that render places in the countdown text receive taps.
        viewCountDown.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> = events
        .mergeWith(viewChange.clicks().map { Event.ClickedChangePhoneNumber })

    override fun render(model: Model) {
        // The progress bar and the countdown share one condition (a request in flight, or data not
        // yet loaded), so the countdown appears only when the progress bar is gone.
        viewProgress.show(model.isInProgress || !model.isDataLoaded)
        viewMessage.invisible(!model.isDataLoaded)
        viewCountDown.invisible(model.isInProgress || !model.isDataLoaded)
        // Boxes are disabled while a request runs, so the code cannot change mid-request.
        viewInputs.forEach { it.isEnabled = !model.isInProgress }

        if (model.isDataLoaded) {
            // For a prefix of 44 and a phone of 7700 this gives "+44 7700". That same substring is
            // then found and made bold inside the message.
            val phone = "+${model.country.prefix} ${model.phone}"
            val message = Spanny(resources.getString(R.string.verification_code_message, phone))
                .findAndSpan(phone) { StyleSpan(Typeface.BOLD) }
            viewMessage.text = message

            // Three countdown states. With retry unavailable, a support message shows the help
            // address as bold, underlined and clickable. With a positive timer, a countdown text
            // shows. Otherwise a clickable retry label emits ClickedRetry.
            if (!model.isRetryAvailable) {
                val support = resources.getString(R.string.help_email)
                val countdown = Spanny(resources.getString(R.string.verification_code_contact_support_message, support))
                    .findAndSpan(support) { StyleSpan(Typeface.BOLD) }
                    .findAndSpan(support) { UnderlineSpan() }
                    .findAndSpan(support) { EventClickSpan(events, Event.ClickedContactSupport) }
                viewCountDown.text = countdown
            } else {
                if (model.timer > 0) {
                    // For example, a timer of 30 formats "30" into the countdown string. A timer
                    // of 0 or below falls through to the retry link.
                    viewCountDown.text = resources.getString(R.string.verification_code_countdown_message, model.timer.toString())
                } else {
                    val message = resources.getString(R.string.verification_code_retry_action)
                    val retry = Spanny(message)
                        .findAndSpan(message) { StyleSpan(Typeface.BOLD) }
                        .findAndSpan(message) { UnderlineSpan() }
                        .findAndSpan(message) { EventClickSpan(events, Event.ClickedRetry) }
                    viewCountDown.text = retry
                }
            }

            if (!model.isInProgress) {
                // Focus moves to box 1 only when no box has it, so re-rendering while the user
                // types into box 3 does not pull focus away.
                if (viewInputs.none { it.hasFocus() }) {
                    viewInput1.requestFocus()
                    viewInput1.showKeyboard()
                }
            }
        }

        model.error?.also { error ->
            when (error) {
                AuthError.BlockedUser -> {
                    MaterialAlertDialogBuilder(context)
                        .setMessage(resources.getString(R.string.phone_number_blocked_error, resources.getString(R.string.help_email)))
                        .setPositiveButton(R.string.phone_number_contact_us) { dialog, _ ->
                            dialog.dismiss()
                            // Emits the same ClickedContactSupport event as the support span,
                            // after dismissing the dialog.
                            events.accept(Event.ClickedContactSupport)
                        }
                        .setNegativeButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                AuthError.InvalidCode -> {
                    // Clearing goes through the text watchers added in setTextChangedListener, so
                    // UpdatedCode events follow as the boxes empty.
                    viewInputs.forEach { input -> input.setText(null) }
                    // A single space is non-empty, so each layout enters its error state but shows
                    // no visible error text.
                    viewHolders.forEach { holder -> holder.error = " " }

                    viewInput1.requestFocus()
                    viewInput1.showKeyboard()
                }
                // InvalidNumber is reported with the generic network error string.
                AuthError.InvalidNumber -> Toast.makeText(context, R.string.generic_error_network, Toast.LENGTH_LONG).show()
                is AuthError.Api -> {
                    viewInputs.forEach { input -> input.setText(null) }
                    viewHolders.forEach { holder -> holder.error = " " }

                    MaterialAlertDialogBuilder(context)
                        .setMessage(error.error.message ?: resources.getString(R.string.generic_error_network))
                        .setPositiveButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                        .show()

                    viewInput1.requestFocus()
                    viewInput1.showKeyboard()
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {}

    /**
     * Wires one box to its neighbours. Releasing delete clears the previous box and focuses it. A
     * non-empty box passes focus forward, and an empty box passes it back. Every change then emits
     * the full code built from all six boxes, for example "1", "2" and four empty boxes give "12".
     */
    private fun AppCompatEditText.setTextChangedListener(previous: AppCompatEditText?, next: AppCompatEditText?) {
        setOnKeyListener(CodeKeyListener { previous?.apply { setText(""); requestFocus() } })
        addTextChangedListener(DelegateTextWatcher { editable ->
            if (editable.isNotEmpty()) next?.apply { requestFocus() } else previous?.apply { requestFocus() }
            events.accept(Event.UpdatedCode(viewInputs.joinToString("") { it.text.toString() }))
        })
    }

    // Calls onDelete when the delete key is released
    private class CodeKeyListener(
        private val onDelete: () -> Unit
    ) : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Only the release (ACTION_UP) of the delete key triggers onDelete, so one key press
            // fires it once, not twice.
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
                onDelete()
            }
            // Returning false leaves the event unconsumed, so the box's own default delete
            // handling still runs.
            return false
        }
    }
}
