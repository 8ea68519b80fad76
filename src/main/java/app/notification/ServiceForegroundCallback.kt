/*
 * Links ExoPlayer notification events to the service and the redux store. A posted notification
 * can put the service in the foreground, and a cancelled notification sends a hide-player action.
 */
package app.notification

import android.app.Notification
import android.app.Service
import action.ActionStreams
import app.redux.action.PlayerAction
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class ServiceForegroundCallback(
    private val service: Service,
    private val stateMachine: ActionStreams,
) : PlayerNotificationManager.NotificationListener {

    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        canceledOnDismissed: Boolean,
    ) {
        // startForeground is called only when this flag is true; otherwise the service's
        // foreground status is left as it is.
        if (canceledOnDismissed) {
            service.startForeground(notificationId, notification)
        }
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        // Every cancellation sends a reset hide, whether or not the user dismissed it.
        stateMachine.dispatch(PlayerAction.HidePlayerAction(reset = true))
    }
}
