/*
 * Builds an ongoing notification with its title, text and icon taken from resources; tapping it
 * fires the given PendingIntent.
 */
package app.support

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import software.valneno.fietskluis.R

class NotificationFactory {

    fun buildNotification(context: Context, intent: PendingIntent): Notification {
        // From Android O on, the builder needs a channel id, and it must match the "fietskluizen"
        // channel that ChannelFactory creates.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION") Notification.Builder(context, "fietskluizen")

        } else Notification.Builder(context)


        return notificationBuilder
            .setContentTitle(context.getString(R.string.persistent_notification_title))
            .setContentText(context.getString(R.string.persistent_notification_message))
            .setSmallIcon(R.drawable.ic_app_notification)
            .setOngoing(true)
            .setContentIntent(intent)
            .build()
    }


}
