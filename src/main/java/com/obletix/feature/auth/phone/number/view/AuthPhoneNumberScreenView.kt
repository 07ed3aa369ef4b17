/*
 * Runs a phone-number entry screen as a Mobius-style view: onCreate turns clicks, text edits and
 * the keyboard Done action into one Observable of Events, and render draws each Model back into
 * the widgets. Events raised inside callbacks rather than view streams, such as the
 * contact-support dialog button, pass through a PublishRelay that is merged into the returned
 * stream. onDestroy removes the editor listener that onCreate installs and hides the keyboard
 * again.
 */
package com.obletix.feature.auth.phone.number.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.base.ui.show
import com.obletix.feature.hideKeyboard
import com.obletix.feature.showKeyboard
import com.obletix.feature.auth.phone.number.R
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.Model
import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.ui.bindView

import io.reactivex.Observable

internal class AuthPhoneNumberScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewCountry: AppCompatEditText by bindView(R.id.screen_auth_phone_number_country_code)
    private val viewCountryHolder: TextInputLayout by bindView(R.id.screen_auth_phone_number_country_code_holder)
    private val viewCountryOverlay: View by bindView(R.id.screen_auth_phone_number_country_code_overlay)
    private val viewPhoneNumber: AppCompatEditText by bindView(R.id.screen_auth_phone_number_phone_number)
    private val viewPhoneNumberHolder: TextInputLayout by bindView(R.id.screen_auth_phone_number_phone_number_holder)
    private val viewExplanation: TextView by bindView(R.id.screen_auth_phone_number_explanation_link)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_auth_phone_number_progress)
    private val viewSubmit: MaterialButton by bindView(R.id.screen_auth_phone_number_submit)

    /**
     * Carries events from callbacks that have no Rx stream of their own. Because a PublishRelay
     * does not replay, only events accepted after the stream from onCreate is subscribed reach the
     * loop.
     */
    private val events = PublishRelay.create<Event>()

    @SuppressLint("CheckResult")
    override fun onFinishInflate() {
        super.onFinishInflate()

        with(viewExplanation) {
            // Underlines the whole link text, from index 0 to its length, with no span flags.
            text = SpannableString(resources.getString(R.string.phone_number_explanation_link))
                .apply { setSpan(UnderlineSpan(), 0, length, 0) }
        }

        // Signed, non-decimal digits mode: only digits and a sign character can be typed, with no
        // decimal point.
        viewPhoneNumber.keyListener = DigitsKeyListener.getInstance(true, false)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        // Shows the explanation dialog as a side effect. ignoreElements drops the clicks
        // themselves, so this stream emits no Event, but merging it keeps the click subscription
        // alive.
        val explanationClicks = viewExplanation.clicks()
            .doOnNext {
                MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.phone_number_explanation_message)
                    .setPositiveButton(R.string.generic_close) { di, _ -> di.dismiss() }
                    .show()
            }
            .ignoreElements()

        // The keyboard is hidden after the click is mapped, so every submit both emits
        // ClickedSubmit and closes the keyboard.
        val submitEvents = viewSubmit.clicks()
            .map { Event.ClickedSubmit }
            .doOnNext { viewPhoneNumber.hideKeyboard() }

        // Tapping the overlay asks for a country picker through ClickedGetCountry and hides the
        // keyboard first.
        val overlayEvents = viewCountryOverlay.clicks()
            .map { Event.ClickedGetCountry }
            .doOnNext { viewPhoneNumber.hideKeyboard() }

        // The country prefix is removed so only the local number is reported
        val phoneNumberEvents = viewPhoneNumber.textChanges()
            .skipInitialValue()
            .map { it.toString().trim() }
            .map { it.replace(viewCountry.text.toString(), "", false) }
            .map { Event.UpdatedPhoneNumber(it) }

        // Sends the keyboard action to onEditorAction, which turns Done into a submit click.
        viewPhoneNumber.setOnEditorActionListener { _, action, _ -> onEditorAction(action) }
        viewPhoneNumber.requestFocus()
        viewPhoneNumber.showKeyboard()

        // The relay comes first so dialog-driven events share one stream with the widget events.
        return events
            .mergeWith(explanationClicks)
            .mergeWith(overlayEvents)
            .mergeWith(phoneNumberEvents)
            .mergeWith(submitEvents)
    }

    override fun onDestroy() {
        viewPhoneNumber.setOnEditorActionListener(null)
        viewPhoneNumber.hideKeyboard()
    }

    override fun render(model: Model) {
        // While a request runs, the inputs are locked. Submit is enabled only when the model also
        // allows it, e.g. isInProgress false and isSubmitEnabled true.
        viewProgress.show(model.isInProgress)

        viewCountryOverlay.isEnabled = !model.isInProgress
        viewPhoneNumber.isEnabled = !model.isInProgress
        viewSubmit.isEnabled = !model.isInProgress && model.isSubmitEnabled

        // Each error type maps to its own feedback; a null error clears the field highlights.
        when (val error = model.error) {
            is AuthError.Api ->{
                // Uses the API error's message when present and falls back to the generic network
                // text otherwise.
                Toast.makeText(
                    context,
                    if (error.error.message != null) error.error.message else resources.getString(R.string.generic_error_network),
                    Toast.LENGTH_LONG
                ).show()
                // A single space puts both fields into the error state with no visible message.
                viewCountryHolder.error = " "
                viewPhoneNumberHolder.error = " "
            }
            AuthError.BlockedUser -> {
                MaterialAlertDialogBuilder(context)
                    .setMessage(
                        resources.getString(
                            R.string.phone_number_blocked_error,
                            resources.getString(R.string.help_email)
                        )
                    )
                    .setPositiveButton(
                        R.string.phone_number_contact_us
                    ) { di, _ ->
                        di.dismiss()
                        // Goes through the relay because the dialog button is not an Rx stream.
                        events.accept(Event.ClickedContactSupport)
                    }
                    .setNegativeButton(
                        R.string.generic_close
                    ) { di, _ -> di.dismiss() }
                    .show()
            }
            AuthError.InvalidNumber -> {
                viewCountryHolder.error = " "
                viewPhoneNumberHolder.error = " "
            }
            // No error clears the error state on both fields.
            null -> {
                viewCountryHolder.error = null
                viewPhoneNumberHolder.error = null
            }
            else -> {}
        }

        // A known country shows its prefix with a plus, e.g. prefix 44 gives "+44";
        // PhoneCountry.EMPTY leaves the field blank.
        if (model.country != PhoneCountry.EMPTY) {
            viewCountry.setText("+${model.country.prefix}")
        } else {
            viewCountry.setText(null)
        }
    }

    /**
     * Returns true only for Done, consuming that action; any other action returns false so default
     * handling still runs.
     */
    private fun onEditorAction(action: Int): Boolean {
        return when (action) {
            EditorInfo.IME_ACTION_DONE -> {
                // callOnClick runs the button's click listener, so the clicks() stream emits as if
                // the user had tapped the button.
                viewSubmit.callOnClick()
                true
            }
            else -> false
        }
    }
}
