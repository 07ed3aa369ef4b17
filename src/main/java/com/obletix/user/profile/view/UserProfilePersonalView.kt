/*
 * Shows a user's personal profile details and turns user input on them into profile events. The
 * view's input sources are merged into one event stream by onCreate: debounced email and referral
 * text, keyboard hiding on focus loss, a gender picker dialog and a hidden logout dialog on the
 * phone field. Dialog choices are pushed into the events relay, which is also part of that stream.
 * The render method then applies each Model, setting enabled states, error messages and field
 * text, and uses the isDataLoaded flag so typed text is not overwritten by later models.
 */
package com.obletix.user.profile.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.architecture.FlowView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.user.UserGender
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.asFlow
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.focusChanges
import ru.ldralighieri.corbind.widget.afterTextChangeEvents

class UserProfilePersonalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    /**
     * Stays false until the first render of a loaded model has filled the email and referral
     * fields; after that those fields are only rewritten while the model is unmodified.
     */
    private var isDataLoaded: Boolean = false
    private val viewPhoneValue: AppCompatEditText by bindView(R.id.view_user_profile_personal_phone_value)
    private val viewPhoneOverlay: View by bindView(R.id.view_user_profile_personal_phone_overlay)
    private val viewEmailHolder: TextInputLayout by bindView(R.id.view_user_profile_personal_email_holder)
    private val viewEmailValue: AppCompatEditText by bindView(R.id.view_user_profile_personal_email_value)
    private val viewGenderHolder: TextInputLayout by bindView(R.id.view_user_profile_personal_gender_holder)
    private val viewGenderValue: AppCompatEditText by bindView(R.id.view_user_profile_personal_gender_value)
    private val viewGenderOverlay: View by bindView(R.id.view_user_profile_personal_gender_overlay)
    private val viewDateValue: AppCompatEditText by bindView(R.id.view_user_profile_personal_date_value)
    private val viewReferralHolder: TextInputLayout by bindView(R.id.view_user_profile_personal_referral_holder)
    private val viewReferralValue: AppCompatEditText by bindView(R.id.view_user_profile_personal_referral_value)

    /**
     * Dialog callbacks push their results here, and its flow is merged into the stream returned by
     * onCreate.
     */
    internal val events: PublishRelay<Event> = PublishRelay.create()

    /**
     * The focus, gender and phone flows emit non-Event values; the inferred filterIsInstance drops
     * them, so they act only through side effects and the relay. Text streams wait 300 ms after
     * the last edit and skip repeated values.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = flowOf(
        events.asFlow(),
        viewEmailValue.afterTextChangeEvents()
            .debounce(300)
            .map { it.editable?.toString().orEmpty() }
            .distinctUntilChanged()
            .map { Event.EmailChanged(it) },
        viewEmailValue.focusChanges()
            .onEach { focus -> if (!focus) hideKeyboard(viewEmailValue) }
            .filterIsInstance(),
        viewReferralValue.afterTextChangeEvents()
            .debounce(300)
            .map { it.editable?.toString().orEmpty() }
            .distinctUntilChanged()
            .map { Event.ReferralChanged(it) },
        viewReferralValue.focusChanges()
            .onEach { focus -> if (!focus) hideKeyboard(viewReferralValue) }
            .filterIsInstance(),
        viewGenderOverlay.clicks()
            .onEach {
                // Array order must match the index mapping in the item callback below.
                val genders = arrayOf(
                    resources.getString(R.string.user_profile_gender_male),
                    resources.getString(R.string.user_profile_gender_female),
                    resources.getString(R.string.user_profile_gender_other)
                )
                AlertDialog.Builder(context)
                    .setItems(genders) { _, which ->
                        val gender = when (which) {
                            // Index 0 maps to Male and 1 to Female; any other index maps to Other
                            // with the literal "other".
                            0 -> UserGender.Male
                            1 -> UserGender.Female
                            else -> UserGender.Other("other")
                        }
                        events.accept(Event.GenderSelected(gender))
                    }
                    .create()
                    .show()
            }
            .flowOn(Dispatchers.Main)
            .filterIsInstance(),
        // Every fifth tap on the phone field offers a logout
        viewPhoneOverlay.clicks()
            .scan(0) { acc, _ -> (acc + 1) % 6 }
            .filter { it == 5 }
            .onEach {
                // The tap count starts at 0 and runs modulo 6, so it reaches 5 on the fifth tap,
                // wraps to 0 on the sixth and reaches 5 again on the eleventh.
                AlertDialog.Builder(context)
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes") { _, _ ->
                        events.accept(Event.Logout)
                    }
                    .show()
            }
            .flowOn(Dispatchers.Main)
            .filterIsInstance()
    ).flattenMerge()

    /**
     * Only the gender overlay's click listener is cleared here.
     */
    override fun onDestroy() {
        viewGenderOverlay.setOnClickListener(null)
    }

    /**
     * Enabled states are updated on every model, but errors and text only once data has loaded.
     */
    override fun render(model: Model) {
        viewEmailValue.isEnabled = model.isDataLoaded && !model.isInProgress

        // Gender cannot be changed once it is locked, even when the profile has loaded and nothing
        // is in progress.
        viewGenderOverlay.isEnabled = model.isDataLoaded && !(model.isInProgress || model.isGenderLocked)

        // A referral can be entered only while the loaded original profile has no referrer yet.
        viewReferralValue.isEnabled = model.isDataLoaded && !model.isInProgress
            && model.original.referrer.isNullOrEmpty()

        if (model.isDataLoaded) {
            viewEmailHolder.error = model.error?.email
            viewGenderHolder.error = model.error?.gender
            viewDateValue.error = model.error?.dateOfBirth
            viewReferralHolder.error = model.error?.referral

            // Shows the country prefix after a plus sign and then the number, so prefix "44" with
            // number "7700" gives "+44 7700".
            viewPhoneValue.setText(
                String.format(
                    "+%s %s",
                    model.profile.phone.country.prefix,
                    model.profile.phone.number
                )
            )
            // The Other case shows the generic label and never the value it carries; Unknown
            // clears the field.
            viewGenderValue.apply {
                when (val gender = model.profile.gender) {
                    UserGender.Male -> setText(R.string.user_profile_gender_male)
                    UserGender.Female -> setText(R.string.user_profile_gender_female)
                    is UserGender.Other -> setText(resources.getString(R.string.user_profile_gender_other))
                    UserGender.Unknown -> setText(null)
                }
            }
            // A null date of birth skips formatting and clears the field; otherwise the date uses
            // the device locale's medium style.
            viewDateValue.setText(
                model.profile.dateOfBirth?.format(
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                )
            )

            // On the first loaded render the fields are always filled; later renders leave them
            // alone while the model is modified, so the text being typed is kept.
            if (!isDataLoaded || !model.isModified) {
                viewEmailValue.setText(model.profile.email)
                viewReferralValue.setText(model.profile.referrer)

                isDataLoaded = true
            }
        }
    }
}
