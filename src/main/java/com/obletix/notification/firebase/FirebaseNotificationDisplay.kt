/*
 * Builds and posts notifications on the general channel; tapping one opens either the app's launch
 * activity or a given URL. Both showNotification overloads use getBuilder for the title, the
 * expandable body and auto-cancel. Each then attaches a PendingIntent that carries the
 * notification id as the "notification_id" extra. Every notification is posted under the same tag
 * and id, so a new one replaces the one already shown instead of stacking beside it.
 */
package com.obletix.notification.firebase

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.obletix.notification.Channel
import com.obletix.notification.NotificationDisplay

internal class FirebaseNotificationDisplay(
    private val application: Application
) : NotificationDisplay {

    private val manager: NotificationManagerCompat = NotificationManagerCompat.from(application)

    override fun showNotification(id: String, title: String, content: String) {
        val builder: NotificationCompat.Builder = getBuilder(
            title = title,
            content = content
        )
        builder.setContentIntent(getDefaultIntent(id))
        val notification: Notification = builder.build()
        manager.notify(
            "generic_notification",
            R.id.notification_generic,
            notification
        )
    }

    override fun showNotification(id: String, title: String, content: String, url: String) {
        val builder: NotificationCompat.Builder = getBuilder(
            title = title,
            content = content
        )
        builder.setContentIntent(getUrlIntent(id, url))
        val notification: Notification = builder.build()
        manager.notify(
            "generic_notification",
            R.id.notification_generic,
            notification
        )
    }

    private fun getBuilder(title: String, content: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(application, Channel.GENERAL.value)
        builder.setSmallIcon(R.drawable.ic_bee_primary)
        builder.setContentTitle(title)
        builder.setContentText(content)
        // BigTextStyle shows the whole content when the notification is expanded, while the
        // collapsed view shows only the content text line.
        val style = NotificationCompat.BigTextStyle()
        style.bigText(content)
        builder.setStyle(style)
        builder.setAutoCancel(true)
        return builder
    }

    /**
     * A blank URL falls back to the default launch intent, so a tap still opens the app instead of
     * firing ACTION_VIEW with an empty Uri.
     */
    private fun getUrlIntent(id: String, url: String): PendingIntent {
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.putExtra("notification_id", id)
            // Both intents use request code 0 with FLAG_CANCEL_CURRENT, so an earlier matching
            // pending intent is cancelled and replaced, and the tap delivers the latest id extra.
            return PendingIntent.getActivity(
                application,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        return getDefaultIntent(id)
    }

    private fun getDefaultIntent(id: String): PendingIntent {
        // If the package has no launchable activity, an empty Intent is used instead, so a
        // PendingIntent carrying the id is still returned.
        val intent = application.packageManager.getLaunchIntentForPackage("com.obletix")
            ?: Intent()
        intent.putExtra("notification_id", id)
        return PendingIntent.getActivity(
            application,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

}
