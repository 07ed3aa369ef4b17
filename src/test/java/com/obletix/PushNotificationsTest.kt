/*
 * Checks the two ways the app's FCM service is used. onNewToken must reach the backend, and
 * onMessageReceived with a notification payload must post a notification whose tap opens the
 * linked survey. The service is built with Robolectric.buildService and called directly, as FCM
 * would call it. Results are awaited with settle, because the token upload and the screen changes
 * do not happen at once.
 */
package com.obletix

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.obletix.navigation.conductor.controller.LegacyHomeController
import com.obletix.navigation.conductor.controller.SurveyController
import com.obletix.notification.firebase.FirebaseNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J59: what Firebase Cloud Messaging hands the app (a new token, a message) reaches the backend or the user. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend

    /** The app's messaging service, as FCM starts it. */
    private fun service() = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

    @Test
    fun newTokenReachesBackend() {
        AppHost.signIn(backend)
        val host = AppHost()
        // Home must show first, so the user is signed in and the app is running before the token
        // arrives.
        assertTrue("home", host.settle { host.top is LegacyHomeController })
        service().onNewToken("fcm-token-1")
        // settle polls, because the upload runs in the background after onNewToken returns.
        assertTrue("the backend has the token", host.settle { backend.pushToken("7700900123") == "fcm-token-1" })
    }

    @Test
    fun messageNotifiesAndOpensItsScreen() {
        AppHost.signIn(backend)
        service().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "A new survey")
            putString("gcm.n.body", "Breakfast habits is open")
            // The deep_link value names the survey that the notification's tap should open; only
            // its path is used below.
            putString("deep_link", "http://localhost/projects/101")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The lookup uses the tag and id the app posts under; a null result means nothing was
        // posted, and !! fails the test.
        val notification = shadowOf(manager).getNotification("generic_notification", R.id.notification_generic)!!
        assertEquals("general", notification.channelId)
        assertTrue("its channel exists", manager.getNotificationChannel(notification.channelId) != null)
        assertEquals("A new survey", shadowOf(notification).contentTitle)

        // Tapping it: Android starts what its intent names, and Play services hands the app the link.
        notification.contentIntent.send()
        // Under Robolectric, sending the PendingIntent records the started activity on the
        // application's shadow instead of launching it.
        val tapped = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tapped.action)
        // A new AppHost started with the link's path acts as the app opening the tapped link.
        val host = AppHost(tapped.data!!.path)
        assertTrue("the survey it names", host.settle { host.top is SurveyController })
    }
}
