/*
 * Sets up device notification support. init registers three channels (general, upload and
 * submission) with translated titles and descriptions. refreshToken forwards the current Firebase
 * messaging token to the backend, and isEnabled reports whether the user allows notifications for
 * the app. The channels are only created on Android O and later, so there init has to run before
 * anything is posted to them; on older versions init does nothing.
 */
package com.obletix.notification.firebase

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.iid.FirebaseInstanceId
import com.obletix.api.feature.NotificationApi
import com.obletix.notification.Channel
import com.obletix.notification.NotificationConfig
import com.obletix.translation.NotificationTranslations

/**
 * Responsible for initialising Firebase notifications on the device.
 */
internal class FirebaseNotificationConfig(
    private val api: NotificationApi,
    private val application: Application,
    private val translations: NotificationTranslations
) : NotificationConfig {

    override fun init() {
        val service: NotificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, so calling createNotificationChannels
        // below that level would fail at runtime, and older versions post notifications without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.createNotificationChannels(listOf(
                getGeneralChannel(),
                getUploadChannel(),
                getSubmissionChannel()
            ))
        }
    }

    /**
     * Send the current Firebase Cloud Messaging token to the backend
     */
    override suspend fun refreshToken() {
        // The token is null until Firebase has issued one, and in that case nothing is sent to the
        // backend.
        FirebaseInstanceId.getInstance().token?.let {
            api.setNotificationToken(it)
        }
    }

    override fun isEnabled(): Boolean {
        return NotificationManagerCompat.from(application).areNotificationsEnabled()
    }

    private fun getGeneralChannel(): NotificationChannel {
        return NotificationChannel(
            Channel.GENERAL.value,
            translations.generalChannelTitle,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = translations.generalChannelDescription
        }
    }

    private fun getUploadChannel(): NotificationChannel {
        return NotificationChannel(
            Channel.UPLOAD.value,
            translations.uploadChannelTitle,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = translations.uploadChannelDescription
        }
    }

    /**
     * Unlike the other two channels, which use default importance, submission notifications use
     * high importance, so they can make sound and appear as heads-up alerts.
     */
    private fun getSubmissionChannel(): NotificationChannel {
        return NotificationChannel(
            Channel.SUBMISSION.value,
            translations.submissionChannelTitle,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = translations.submissionChannelDescription
        }
    }

}
