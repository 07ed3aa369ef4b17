/*
 * Renders the account deletion screen's state onto three buttons and a tappable overlay, and turns
 * their clicks into domain events. The host calls onCreate to get the event stream, then passes
 * each new Model to render. render keeps no state of its own: every call resets the enabled flags,
 * the progress indicators and the logout visibility, and shows any error as a long toast. Taps on
 * the overlay and on the dismiss button send the same event.
 */
package com.obletix.feature.account.delete

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model
import com.obletix.feature.account.delete.domain.data.AccountDeleteError
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.progress.ProgressParams
import com.obletix.ui.progress.showProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.ldralighieri.corbind.view.clicks

class AccountDeleteScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewConfirm: MaterialButton by bindView(R.id.screen_account_delete_confirm)
    private val viewDismiss: MaterialButton by bindView(R.id.screen_account_delete_dismiss)
    private val viewLogout: MaterialButton by bindView(R.id.screen_account_delete_logout)
    private val viewOverlay: View by bindView(R.id.screen_account_delete_overlay)

    /**
     * flattenMerge collects all four click flows at once, so events are emitted in the order the
     * user taps, whichever button is touched.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> =
        flowOf(
            viewConfirm.clicks().map { Event.Click.Confirm },
            viewDismiss.clicks().map { Event.Click.Dismiss },
            viewLogout.clicks().map { Event.Click.Logout },
            viewOverlay.clicks().map { Event.Click.Dismiss }
        ).flattenMerge()

    override fun onDestroy() {}

    override fun render(model: Model) {
        with(viewConfirm) {
            // Each button is disabled while any operation is in progress, but only the button
            // whose own operation is running shows a spinner. For example, during logout all three
            // buttons are disabled and only logout spins.
            isEnabled = !model.isInProgress
            showProgress(
                progress = model.isDeleteInProgress,
                text = R.string.deactivate_account_confirm,
                params = { gravity = ProgressParams.GRAVITY_CENTER }
            )
        }

        with(viewLogout) {
            gone(!model.isLogoutVisible)
            // While logout is not visible, its enabled state and progress are left untouched.
            if (model.isLogoutVisible) {
                isEnabled = !model.isInProgress
                showProgress(
                    progress = model.isLogoutInProgress,
                    text = R.string.deactivate_account_logout,
                    params = { gravity = ProgressParams.GRAVITY_CENTER }
                )
            }
        }

        with(viewDismiss) {
            isEnabled = !model.isInProgress
            showProgress(
                progress = model.isDismissInProgress,
                text = R.string.deactivate_account_cancel,
                params = { gravity = ProgressParams.GRAVITY_CENTER }
            )
        }

        // An Api error shows the message of the error it wraps, and an Unknown error shows its own
        // message. A null error shows no toast.
        when (val error = model.error) {
            is AccountDeleteError.Api -> Toast.makeText(
                context,
                error.error.message,
                Toast.LENGTH_LONG
            ).show()
            is AccountDeleteError.Unknown -> Toast.makeText(
                context, error.message,
                Toast.LENGTH_LONG
            ).show()
            null -> {}
        }
    }
}
