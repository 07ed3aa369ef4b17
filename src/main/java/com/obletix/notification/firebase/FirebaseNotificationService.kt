/*
 * Handles Firebase Cloud Messaging events. Each incoming message is shown either as a plain
 * notification or as a deep-link notification, depending on whether its data contains "deep_link".
 * A new messaging token is uploaded to the backend only when the stored API token state is
 * NORMAL_BEE or SUPER_BEE. Dependencies come lazily from the application's component, so the
 * Application must implement ApplicationComponentHolder. Token uploads run as coroutines on the IO
 * dispatcher under a job that onDestroy cancels, which stops any upload still running.
 */
package com.obletix.notification.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obletix.api.ApiTokenState
import com.obletix.api.feature.NotificationApi
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.log.LogService
import com.obletix.notification.NotificationDisplay
import com.obletix.preferences.feature.ApiTokenPreferences

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FirebaseNotificationService : FirebaseMessagingService(), CoroutineScope {

    /**
     * Resolved lazily because a service's application is only available after the service is
     * attached, so it must not be read during construction.
     */
    private val component: ApplicationComponent by lazy {
        (application as ApplicationComponentHolder).component
    }
    private val api: NotificationApi by lazy { component.getNotificationApi() }
    private val log: LogService by lazy { component.getLogService() }
    private val render: NotificationDisplay by lazy { component.getNotificationDisplay() }
    private val storage: ApiTokenPreferences by lazy { component.getApiTokenPreferences() }

    private var job: Job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + job

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        log.debug("message $message")

        /*
         * Notifications without url data we simply render without any additional action defined.
         * Data should be correct along the lines of a simple notification message. Notifications
         * that contain url information should contain the same notification entity, e.g. title
         * and body are top-level but a field "deep_link" should be added as data.
         */
        if (message.data["deep_link"].isNullOrEmpty()) {
            // A missing message id becomes an empty string, and a message without a notification
            // block is shown with an empty title and body.
            onGenericNotification(
                id = message.messageId ?: "",
                notification = message.notification
            )
        } else {
            // A present, non-empty "deep_link" value becomes the URL that the notification opens
            // when tapped.
            onUrlNotification(
                id = message.messageId ?: "",
                notification = message.notification,
                data = message.data
            )
        }
    }

    private fun onGenericNotification(id: String, notification: RemoteMessage.Notification?) {
        render.showNotification(
            id,
            notification?.title ?: "",
            notification?.body ?: ""
        )
    }

    private fun onUrlNotification(
        id: String,
        notification: RemoteMessage.Notification?,
        data: Map<String, String>
    ) {
        render.showNotification(
            id,
            notification?.title ?: "",
            notification?.body ?: "",
            data["deep_link"] ?: ""
        )
    }

    /**
     * Update the Firebase notifications token on the backend.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        log.debug("FCM token received")
        // In any other token state the new token is not sent from here.
        if (storage.apiTokenStatus in listOf(ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE)) {
            // Adding job here matches coroutineContext, so the job.cancel() in onDestroy also
            // cancels this upload if it has not finished.
            launch(Dispatchers.IO + job) {
                api.setNotificationToken(token)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

}
