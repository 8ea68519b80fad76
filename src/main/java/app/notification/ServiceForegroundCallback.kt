package app.notification

import android.app.Notification
import android.app.Service
import action.ActionStreams
import app.redux.action.PlayerAction
import uj.i_2

class ServiceForegroundCallback(
    private val service: Service,
    private val stateMachine: ActionStreams,
) : i_2.d_2 {

    override fun a(
        notificationId: Int,
        notification: Notification,
        canceledOnDismissed: Boolean,
    ) {
        // Foreground starts only when canceledOnDismissed is true; otherwise the call does
        // nothing.
        if (canceledOnDismissed) {
            service.startForeground(notificationId, notification)
        }
    }

    /**
     * Reports the player as hidden with its state cancelled.
     */
    override fun b() {
        stateMachine.dispatch(PlayerAction.HidePlayerAction(isStateCancelled = true))
    }
}
