package com.obletix

import android.widget.TextView
import com.obletix.navigation.conductor.controller.AuthLandingController
import com.obletix.navigation.conductor.controller.ErrorController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J58: started while the backend can't be reached, the app shows the error screen; its retry, once the backend is up, leads on. */
@RunWith(RobolectricTestRunner::class)
class ErrorScreenTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun unreachableBackendShowsErrorAndRetryLeadsToLanding() {
        app.backend.stop()
        val host = AppHost()
        assertTrue("the error screen shows", host.settle { host.top is ErrorController })
        val message = host.awaitShown(R.id.screen_error_message) as TextView
        assertEquals(host.activity.getString(R.string.generic_error_network), message.text.toString())

        app.backend.start()
        assertTrue("retry leads to the landing screen", host.tap(R.id.screen_error_retry) { host.top is AuthLandingController })
    }
}
