/*
 * Shows the referral invite controls on the profile screen and turns taps on either of its two
 * buttons into the same share event. The host collects the event flow from onCreate and calls
 * render with each new model. Render picks the visible button from whether the referral payout is
 * set, and fills the hint with the formatted payout. Both buttons stay disabled until data is
 * loaded and while an operation is in progress.
 */
package com.obletix.user.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.ui.getFormattedText
import com.obletix.ui.gone
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.ldralighieri.corbind.view.clicks

class UserProfileInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewInviteAction by bindView<MaterialButton>(R.id.view_user_profile_invite_action)
    private val viewInviteActionAlternative by bindView<MaterialButton>(R.id.view_user_profile_invite_action_alternative)
    private val viewInviteHint by bindView<TextView>(R.id.view_user_profile_invite_hint)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> =
        flowOf(
            viewInviteAction.clicks().map { Event.InviteReferralShare },
            viewInviteActionAlternative.clicks().map { Event.InviteReferralShare }
        ).flattenMerge()

    override fun render(model: Model) {
        val isPayout = model.profile.referral.payout.isPayout
        // The hint shows only when data is loaded and a payout exists; for example, loaded data
        // with isPayout false hides it.
        viewInviteHint.gone(!model.isDataLoaded || !isPayout)
        viewInviteAction.isEnabled = model.isDataLoaded && !model.isInProgress
        viewInviteActionAlternative.isEnabled = model.isDataLoaded && !model.isInProgress
        // Button visibility changes only after loading, so before that each button keeps its
        // earlier visibility. With a payout, the alternative button shows; without one, the main
        // button shows.
        if (model.isDataLoaded) {
            viewInviteAction.gone(isPayout)
            viewInviteActionAlternative.gone(!isPayout)
            if (isPayout) {
                viewInviteHint.text = resources.getString(
                    R.string.user_profile_invite_friends_hint,
                    context.getFormattedText(model.profile.referral.payout)
                )
            }
        }
    }

    override fun onDestroy() = Unit
}
