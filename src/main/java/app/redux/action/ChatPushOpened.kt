/*
 * Handles an opened chat push by tracking a push-open analytics event tagged "intercom" and then
 * opening the chat from the push. The work runs as a side effect for each matching action.
 */
package app.redux.action

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import push.events.PushNotificationOpenEvent

internal class ChatPushOpened(
    private val todayMiddleware: TodayMiddleware
) : BaseMiddleware<Action, AppAction.ChatPushReceived, ApplicationState> {

    override fun bind(actions: Observable<Action>, state: () -> ApplicationState) = actions
        .ofType(AppAction.ChatPushReceived::class.java)
        .doOnNext {
            // Destructuring takes the action's first two components, title then message. Note that
            // the event is built with the message first and the title third.
            val (pushTitle, pushMessage) = it
            todayMiddleware.todayAnalytics.analytics.track(
                PushNotificationOpenEvent(
                    pushMessage,
                    "",
                    pushTitle,
                    "intercom",
                )
            )
            // Tracking happens before the chat opens, so the event is recorded even if opening the
            // chat fails.
            todayMiddleware.intercomManager.openChatFromPush()
        }
        .switchMapEmpty()
}
