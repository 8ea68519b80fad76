/*
 * Reports opened push notifications to analytics, turning each log call into one
 * PushNotificationOpenEvent.
 */
package notification

import auth.storage.EventLogger
import com.jalvivo.bettermeditation.Analytics
import push.events.PushNotificationOpenEvent

class PushNotificationTracker constructor(private val analytics: Analytics) : EventLogger {

    /**
     * Message becomes pushText and title becomes pushTitle; the category is always "one_signal".
     */
    override fun log(title: String, message: String, pushId: String) {
        analytics.onEvent(
            PushNotificationOpenEvent(
                pushText = message,
                pushId = pushId,
                pushTitle = title,
                pushCategory = "one_signal"
            )
        )
    }
}
