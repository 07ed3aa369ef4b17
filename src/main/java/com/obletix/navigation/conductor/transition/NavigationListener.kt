/*
 * Hides the soft keyboard each time a Conductor controller change starts, using the given activity
 * to find the focused view and the input method service. Completion needs no work. The listener
 * acts only after it has been registered on a router as a change listener.
 */
package com.obletix.navigation.conductor.transition

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

class NavigationListener(private val activity: Activity) : ControllerChangeHandler.ControllerChangeListener {

    override fun onChangeStarted(
        to: Controller?,
        from: Controller?,
        isPush: Boolean,
        container: ViewGroup,
        handler: ControllerChangeHandler,
    ) {
        // Close the keyboard if open
        val currentFocusedView = activity.currentFocus
        // With no focused view there is no window token to hide from, so the call is skipped.
        currentFocusedView?.let {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 sets no restriction, so the keyboard is hidden however it was opened.
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onChangeCompleted(
        to: Controller?,
        from: Controller?,
        isPush: Boolean,
        container: ViewGroup,
        handler: ControllerChangeHandler,
    ) {
        // Nothing to do here
    }
}
