/*
 * Registers a notification channel on Android 8 and later, then posts one notification under a
 * fixed id. It skips posting when a notification with that id is already showing, and cancelling
 * removes it by the same id. On those versions createChannel should run before showNotification,
 * because a notification there needs a registered channel.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.support.ChannelFactory
import app.support.IntentFactory
import app.support.NotificationFactory

class NotificationHelper(
    private val context: Context,
    private val notificationChannelFactory: ChannelFactory,
    private val intentFactory: IntentFactory,
    private val notificationFactory: NotificationFactory
) {

    companion object {
        private const val NOTIFICATION_ID = 1
    }

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationChannelFactory.createChannel()
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showNotification() {
        val pendingIntent = intentFactory.mainPendingIntent(context)

        // Below Android 8 this check is skipped, so the notification is always posted again and
        // replaces any earlier one with the same id.
        val isNotificationActive = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.activeNotifications.any { it.id == NOTIFICATION_ID }
        } else {
            false
        }

        if (!isNotificationActive) {
            val notification = notificationFactory.buildNotification(context, pendingIntent)
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    fun cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }
}
