/*
 * Builds the notification channel with id and name "fietskluizen", default importance and
 * vibration switched off.
 */
package app.support

import android.app.NotificationChannel
import android.app.NotificationManager

class ChannelFactory {
    fun createChannel(): NotificationChannel {
        val channel = NotificationChannel(
            "fietskluizen",
            "fietskluizen",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.enableVibration(false)
        return channel
    }
}
