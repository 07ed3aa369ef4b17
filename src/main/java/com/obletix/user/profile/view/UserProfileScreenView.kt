/*
 * Builds the user profile screen from four section views, reset and save buttons, a progress bar
 * and a controls container. onCreate starts each section and merges their events with the button
 * clicks into one Event flow. render passes the same Model to every section, then sets the
 * progress bar and controls from its flags. onDestroy forwards teardown to the sections started in
 * onCreate.
 */
package com.obletix.user.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.show
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.ldralighieri.corbind.view.clicks

class UserProfileScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {
    private val viewControls by bindView<View>(R.id.screen_user_profile_controls)
    private val viewReset by bindView<View>(R.id.screen_user_profile_reset)
    private val viewSave by bindView<View>(R.id.screen_user_profile_save)
    private val viewProgress by bindView<ContentLoadingProgressBar>(R.id.screen_user_profile_progress)
    private val viewUserProfileHeader by bindView<UserProfileHeaderView>(R.id.view_user_profile_header)
    private val viewUserProfileInvite by bindView<UserProfileInviteView>(R.id.view_user_profile_invite)
    private val viewUserProfilePayment by bindView<UserProfilePaymentView>(R.id.view_user_profile_payment)
    private val viewUserProfilePersonal by bindView<UserProfilePersonalView>(R.id.view_user_profile_personal)

    /**
     * The section onCreate calls run as soon as this method runs, not when the flow is collected.
     * flattenMerge collects all six flows at once, so events come out in the order they happen.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        return flowOf(
            viewUserProfileHeader.onCreate(scope, lifecycle),
            viewReset.clicks().map { Event.Reset },
            viewSave.clicks().map { Event.Save },
            viewUserProfileInvite.onCreate(scope, lifecycle),
            viewUserProfilePayment.onCreate(scope, lifecycle),
            viewUserProfilePersonal.onCreate(scope, lifecycle)
        ).flattenMerge()
    }

    /**
     * Only the sections get onDestroy; the click flows end when collection of the merged flow is
     * cancelled.
     */
    override fun onDestroy() {
        viewUserProfileHeader.onDestroy()
        viewUserProfileInvite.onDestroy()
        viewUserProfilePayment.onDestroy()
        viewUserProfilePersonal.onDestroy()
    }

    override fun render(model: Model) {
        viewUserProfileHeader.render(model)
        viewUserProfileInvite.render(model)
        viewUserProfilePayment.render(model)
        viewUserProfilePersonal.render(model)
        viewProgress.show(model.isInProgress)
        // The flag is true unless there are edits and nothing is in progress. For example,
        // isModified true and isInProgress false gives false.
        viewControls.gone(model.isModified.not() || model.isInProgress)

        // A toast appears on every render whose model carries a message, so rendering the same
        // model twice shows it twice.
        model.error?.error?.also { message ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

}
