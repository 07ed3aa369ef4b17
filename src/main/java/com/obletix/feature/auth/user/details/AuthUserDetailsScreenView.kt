/*
 * Implements the user-details step of sign-up as a custom layout that collects a gender and a date
 * of birth and exchanges them as Event and Model values. onFinishInflate prepares the widgets
 * once, and onCreate turns clicks and text edits into one merged Event flow. That flow also
 * carries the yes/no answers that render's confirmation dialog pushes into the shared events flow.
 * render enables or disables controls, copies a calculated birth date into the picker and shows
 * one dialog or toast per error kind.
 */
package com.obletix.feature.auth.user.details

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obletix.architecture.FlowView
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Model
import com.obletix.feature.auth.user.details.domain.UserDateOfBirth
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError
import com.obletix.ui.bindView
import com.obletix.user.UserGender

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.textChanges

class AuthUserDetailsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewAction by bindView<MaterialButton>(R.id.screen_auth_user_details_action)
    private val viewExplanation by bindView<TextView>(R.id.screen_auth_user_details_explanation_link)
    private val viewGender by bindView<AppCompatAutoCompleteTextView>(R.id.screen_auth_user_details_gender)
    private val viewPicker by bindView<DatePicker>(R.id.screen_auth_user_details_picker)
    /**
     * Dialog button callbacks can't suspend, so they use tryEmit; the five extra slots let that
     * many events wait for a slow collector before tryEmit fails and drops the event.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 5)

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewExplanation.text = SpannableString(resources.getString(R.string.auth_user_details_explanation_link)).apply {
            // The span covers the whole string, from 0 to length, so the entire link text is
            // underlined.
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        // Capping the picker at the current time keeps birth dates in the future from being
        // selected.
        viewPicker.maxDate = System.currentTimeMillis()

        val genders = arrayOf(
            context.getString(R.string.auth_user_details_gender_male),
            context.getString(R.string.auth_user_details_gender_female),
            context.getString(R.string.auth_user_details_gender_other)
        )
        // toUserGender compares against these same three strings, so any change here must be
        // matched there.
        val adapter = ArrayAdapter(context, R.layout.view_auth_user_details_gender, genders)
        viewGender.setAdapter(adapter)
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Clicks only show the explanation dialog; nothing is passed on as an event
        val explanations: Flow<Event> = viewExplanation.clicks()
            .onEach {
                // Building the dialog inside Dispatchers.Main keeps it on the UI thread whatever
                // dispatcher the merged flow is collected on.
                withContext(Dispatchers.Main) {
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.auth_user_details_explanation_message)
                        .setPositiveButton(R.string.generic_close) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }.filterIsInstance<Event>()

        // Any text that matches no listed gender becomes UserGender.Unknown, which render uses to
        // keep the action button disabled.
        val genderChanges: Flow<Event.GenderChanged> = viewGender.textChanges().map {
            Event.GenderChanged(it.toUserGender())
        }

        val submit: Flow<Event.Submit> = viewAction.clicks().map {
            // DatePicker months start at 0 and LocalDate months at 1; for example, picker month 0
            // with day 15 becomes January 15.
            val date = LocalDate.of(viewPicker.year, viewPicker.month + 1, viewPicker.dayOfMonth)
            Event.Submit(date)
        }

        return merge(explanations, genderChanges, submit, events)
    }

    override fun render(model: Model) {
        // Submitting needs both an idle model and a known gender, so Unknown from unmatched text
        // blocks the action.
        viewAction.isEnabled = !model.isInProgress && model.gender != UserGender.Unknown
        viewExplanation.isEnabled = !model.isInProgress
        viewGender.isEnabled = !model.isInProgress

        (model.date as? UserDateOfBirth.Calculated)?.let {
            // This reverses the shift made in submit, taking monthValue 1 to 12 back to 0 to 11.
            // Date variants other than Calculated leave the picker as the user set it.
            viewPicker.updateDate(it.date.year, it.date.monthValue - 1, it.date.dayOfMonth)
        }

        // Each render whose model carries an error opens a new dialog or toast for it.
        when (val error = model.error) {
            is AuthUserDetailsError.Api -> MaterialAlertDialogBuilder(context)
                .setMessage(error.error.message ?: resources.getString(R.string.generic_error_network))
                .setPositiveButton(R.string.generic_close) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            is AuthUserDetailsError.Confirmation -> MaterialAlertDialogBuilder(context)
                .setMessage(
                    resources.getString(
                        R.string.auth_user_details_confirmation_message,
                        error.date.format(
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                        )
                    )
                )
                .setPositiveButton(R.string.generic_yes) { dialog, _ ->
                    dialog.dismiss()
                    // The answer goes back through the events flow into the flow returned by
                    // onCreate. The Boolean returned by tryEmit is ignored.
                    events.tryEmit(Event.AgeConfirmation.Confirm)
                }
                .setNegativeButton(R.string.generic_no) { dialog, _ ->
                    dialog.dismiss()
                    events.tryEmit(Event.AgeConfirmation.Deny)
                }
                .show()
            // UnderAge and Gender are matched by equality rather than with is, because they are
            // used as single values.
            AuthUserDetailsError.UnderAge -> MaterialAlertDialogBuilder(context)
                .setMessage(R.string.auth_user_details_underage_error)
                .setPositiveButton(R.string.generic_close) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            AuthUserDetailsError.Gender -> {
                Toast.makeText(context, R.string.auth_user_details_gender_error, Toast.LENGTH_LONG).show()
            }
            // A null error shows nothing, so the when statement still covers every case.
            null -> Unit
        }
    }

    override fun onDestroy() {
    }

    /**
     * The gender is found by matching the displayed localized text, not an adapter position, so
     * the labels must stay distinct.
     */
    private fun CharSequence.toUserGender(): UserGender {
        return when (this.toString()) {
            context.getString(R.string.auth_user_details_gender_male)   -> UserGender.Male
            context.getString(R.string.auth_user_details_gender_female) -> UserGender.Female
            // Other always carries the fixed value "other" rather than the text shown on screen.
            context.getString(R.string.auth_user_details_gender_other)  -> UserGender.Other("other")
            else -> {
                UserGender.Unknown
            }
        }
    }
}
