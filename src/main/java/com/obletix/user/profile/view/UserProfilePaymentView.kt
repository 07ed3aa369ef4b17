/*
 * Shows an editable PayPal field for the user profile and turns typing into PaypalChanged events.
 * onCreate merges a focus stream, which only hides the keyboard, with a debounced, deduplicated
 * text stream. render enables the field, shows any PayPal error and copies the profile value into
 * the field, with isDataLoaded as the only state kept between renders.
 */
package com.obletix.user.profile.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.textfield.TextInputLayout
import com.obletix.architecture.FlowView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.view.focusChanges
import ru.ldralighieri.corbind.widget.afterTextChangeEvents

class UserProfilePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewPaypalHolder by bindView<TextInputLayout>(R.id.view_user_profile_payment_paypal_holder)
    private val viewPaypalValue by bindView<AppCompatEditText>(R.id.view_user_profile_payment_paypal_value)

    /**
     * Set on the first loaded render so that later renders with a modified model leave the user's
     * text untouched.
     */
    private var isDataLoaded = false

    /**
     * Text is read 300 ms after typing stops, a null editable becomes an empty string, and a value
     * equal to the previous one emits no new event.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = flowOf(
        // Focus changes only hide the keyboard; they produce no events.
        viewPaypalValue.focusChanges()
            .onEach { hasFocus ->
                if (hasFocus.not()) hideKeyboard(viewPaypalValue)
            }
            .filterIsInstance<Event>(),
        viewPaypalValue.afterTextChangeEvents()
            .debounce(300)
            .map { it.editable?.toString() ?: "" }
            .distinctUntilChanged()
            .map { Event.PaypalChanged(it) }
    ).flattenMerge()

    override fun render(model: Model) {
        // Loading or an operation in progress disables input.
        viewPaypalValue.isEnabled = model.isDataLoaded && !model.isInProgress
        if (!model.isDataLoaded) return
        viewPaypalHolder.error = model.error?.paypal
        // The first loaded render always fills the field; after that, only an unmodified model
        // resets it to the profile value.
        if (!isDataLoaded || !model.isModified) {
            viewPaypalValue.setText(model.profile.paypal)
            isDataLoaded = true
        }
    }

    override fun onDestroy() {}
}
