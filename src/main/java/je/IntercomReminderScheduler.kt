package je

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.jalvivo.bettermeditation.presentation.notifications.helper.NotificationChannelItem

/**
 * What the coach-match tap schedules the "your coach is waiting" reminder with: the app's context
 * (for WorkManager) and the reminder's notification channel, created before the push is due.
 */
class IntercomReminderScheduler(val context: Context) {
    val notificationChannel get() = this

    fun createChannel() = with(NotificationChannelItem.INTERCOM) {
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(name, context.getString(channelName), priority))
    }
}
