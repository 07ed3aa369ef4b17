/*
 * Shows a profile header (avatar, blurred avatar background, full name and editable first and last
 * name fields) and turns user input into domain events. Data flows in through render, which
 * applies each Model to the widgets. Data flows out through the single Flow returned by onCreate,
 * which merges dialog choices, click handlers and debounced text edits. The isDataLoaded flag and
 * the events relay are shared between these two paths, and render only fills the text fields from
 * the model on the first loaded render or while the model reports no pending edits.
 */
package com.obletix.user.profile.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import coil.load
import coil.transform.BlurTransformation
import coil.transform.CircleCropTransformation
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.architecture.FlowView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.view.coil.ColorFilterTransformation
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
import kotlinx.coroutines.rx2.asFlow
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.focusChanges
import ru.ldralighieri.corbind.widget.afterTextChangeEvents

/**
 * Acts as a FlowView: render consumes Model states and onCreate supplies the Event stream, so
 * onCreate must be collected before events from the avatar dialog can reach anyone.
 */
class UserProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewAvatar by bindView<ImageView>(R.id.view_user_profile_header_avatar)
    private val viewAvatarBackground by bindView<ImageView>(R.id.view_user_profile_header_avatar_background)
    private val viewFullName by bindView<TextView>(R.id.view_user_profile_header_full_name)
    private val viewNameEdit by bindView<View>(R.id.view_user_profile_header_name_edit)
    private val viewFirstNameHolder by bindView<TextInputLayout>(R.id.view_user_profile_header_first_name_holder)
    private val viewFirstName by bindView<AppCompatEditText>(R.id.view_user_profile_header_first_name)
    private val viewLastNameHolder by bindView<TextInputLayout>(R.id.view_user_profile_header_last_name_holder)
    private val viewLastName by bindView<AppCompatEditText>(R.id.view_user_profile_header_last_name)

    /**
     * Bridges the avatar dialog's item callback, which is not a flow, into the merged event
     * stream.
     */
    private val events = PublishRelay.create<Event>()

    /**
     * Becomes true after the first loaded model has filled the inputs, and is never reset.
     */
    private var isDataLoaded = false

    override fun render(model: Model) {
        // The avatar and both inputs are usable only once data is loaded and no operation is
        // running; for example, a model with isDataLoaded true and isInProgress true disables all
        // three.
        viewAvatar.isEnabled = model.isDataLoaded && !model.isInProgress
        viewFirstName.isEnabled = model.isDataLoaded && !model.isInProgress
        viewLastName.isEnabled = model.isDataLoaded && !model.isInProgress
        if (model.isDataLoaded) {
            if (model.profile.firstName.isNullOrEmpty() && model.profile.lastName.isNullOrEmpty()) {
                viewFullName.setText(R.string.user_profile_full_name_empty_hint)
            } else {
                // Missing parts become empty strings, so firstName "Ann" with a null lastName
                // shows "Ann " with a trailing space.
                viewFullName.text = String.format(
                    "%s %s",
                    model.profile.firstName ?: "",
                    model.profile.lastName ?: ""
                )
            }
            viewFirstNameHolder.error = model.error?.firstName
            viewLastNameHolder.error = model.error?.lastName
            // The toast appears on every render whose model still carries an avatar error.
            model.error?.avatarUrl?.let {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            }
            // Any name error switches to the input fields, so the TextInputLayout error text is
            // actually on screen.
            if ((model.error?.firstName != null) || (model.error?.lastName != null)) {
                showNameInput()
            }

            val avatarUrl = model.profile.avatar
            if (!avatarUrl.isNullOrBlank()) {
                // The foreground is cropped to a circle, while the background copy is blurred and
                // tinted with the profile background color.
                viewAvatar.load(avatarUrl) {
                    crossfade(true)
                    placeholder(R.drawable.ic_empty_avatar)
                    transformations(CircleCropTransformation())
                }
                viewAvatarBackground.load(avatarUrl) {
                    crossfade(true)
                    transformations(
                        BlurTransformation(context, 2f),
                        ColorFilterTransformation(
                            ContextCompat.getColor(
                                context,
                                R.color.colorProfileBackgroundTint
                            )
                        )
                    )
                }
            } else {
                // Without a URL, the foreground falls back to the placeholder drawable and the
                // background is cleared, so an earlier avatar does not stay visible.
                viewAvatar.setImageResource(R.drawable.ic_empty_avatar)
                viewAvatarBackground.setImageDrawable(null)
            }
            // Fill the inputs on first load, or whenever the user has no pending edits
            if (!isDataLoaded || !model.isModified) {
                // Skipping this while the model is modified keeps the user's in-progress text from
                // being overwritten by the stored profile.
                viewFirstName.setText(model.profile.firstName)
                viewLastName.setText(model.profile.lastName)
                isDataLoaded = true
            }
        }
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // flattenMerge collects all of these flows concurrently; only the relay, the dialog
        // choices and the two text streams emit events.
        return flowOf(
            events.asFlow(),
            viewAvatar.clicks()
                .onEach {
                    // Item 0 is the camera entry; any other index, which in practice is the
                    // gallery entry at 1, maps to GetGalleryImage.
                    AlertDialog.Builder(context)
                        .setItems(
                            arrayOf(
                                resources.getString(R.string.media_source_camera),
                                resources.getString(R.string.media_source_gallery)
                            )
                        ) { _, which ->
                            events.accept(
                                when (which) {
                                    0 -> Event.GetCameraImage
                                    else -> Event.GetGalleryImage
                                }
                            )
                        }
                        .create()
                        .show()
                }
                .flowOn(Dispatchers.Main)
                .filterIsInstance<Event>(),
            viewFullName.clicks()
                .onEach {
                    // The click flows emit Unit, so filterIsInstance<Event> drops every item and
                    // these branches only perform their side effect.
                    showNameInput()
                }
                .flowOn(Dispatchers.Main)
                .filterIsInstance<Event>(),
            viewNameEdit.clicks()
                .onEach {
                    showNameInput()
                }
                .flowOn(Dispatchers.Main)
                .filterIsInstance<Event>(),
            viewFirstName.afterTextChangeEvents()
                .filter { it.view.isEnabled }
                .debounce(300)
                .map { it.editable?.toString() ?: "" }
                .distinctUntilChanged()
                .map { Event.FirstNameChanged(it) },
            viewLastName.afterTextChangeEvents()
                .filter { it.view.isEnabled }
                .debounce(300)
                .map { it.editable?.toString() ?: "" }
                .distinctUntilChanged()
                .map { Event.LastNameChanged(it) },
            viewFirstName.focusChanges()
                .onEach {
                    // The keyboard is hidden when the field loses focus; these Boolean flows also
                    // emit no events.
                    if (!it) {
                        hideKeyboard(viewFirstName)
                    }
                }
                .filterIsInstance<Event>(),
            viewLastName.focusChanges()
                .onEach {
                    if (!it) {
                        hideKeyboard(viewLastName)
                    }
                }
                .filterIsInstance<Event>()
        ).flattenMerge()
    }

    /**
     * Clears the click listeners on the avatar and the edit button.
     */
    override fun onDestroy() {
        viewAvatar.setOnClickListener(null)
        viewNameEdit.setOnClickListener(null)
        viewNameEdit.setOnClickListener(null)
    }

    /**
     * Switches from the read-only name to the two input fields; nothing in this class switches
     * back.
     */
    private fun showNameInput() {
        gone(viewFullName)
        gone(viewNameEdit)
        visible(viewFirstNameHolder)
        visible(viewLastNameHolder)
    }
}
