/*
 * Starts the app with AppRule's backend running and no user signed in, then waits through
 * AppHost.await until a search of the activity's view tree finds the sign-up landing view, and
 * checks that it is shown and holds its action view.
 */
package com.obletix

import android.view.View
import android.view.ViewGroup
import com.obletix.feature.auth.landing.view.AuthLandingScreenView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J01-J03, J10: the app starts from MainActivity and a new user lands on the sign-up landing screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend

    @Test
    fun newUserLandsOnSignUpLanding() {
        val host = AppHost()
        val landing = host.await { find(host.activity.window.decorView) }
        assertNotNull("the sign-up landing screen shows", landing)
        assertTrue(landing!!.isShown)
        assertNotNull(landing.findViewById<View>(R.id.screen_auth_landing_action))
    }

    /**
     * Depth-first search that tries children in index order and returns the first
     * AuthLandingScreenView it meets; a view that is neither that view nor a ViewGroup yields
     * null.
     */
    private fun find(view: View): AuthLandingScreenView? = when (view) {
        is AuthLandingScreenView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
