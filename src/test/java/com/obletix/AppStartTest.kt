package com.obletix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.Backend
import com.google.firebase.provider.FirebaseInitProvider
import com.obletix.feature.auth.landing.view.AuthLandingScreenView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J01-J03, J10: the app starts from MainActivity and a new user lands on the sign-up landing screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val backend = Backend().also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        AppHost.reset()
    }

    @Test
    fun newUserLandsOnSignUpLanding() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obletix.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var landing: AuthLandingScreenView? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (landing == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            landing = find(activity.window.decorView)
            if (landing == null) Thread.sleep(100)
        }
        assertNotNull("the sign-up landing screen shows", landing)
        assertTrue(landing!!.isShown)
        assertNotNull(landing.findViewById<View>(R.id.screen_auth_landing_action))
    }

    private fun find(view: View): AuthLandingScreenView? = when (view) {
        is AuthLandingScreenView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
