/*
 * Closes the chat onboarding screen through the coordinator whenever the close action is
 * dispatched. The work is a side effect in doOnNext, so it runs once for each matching action,
 * before switchMapEmpty.
 */
package app.redux.action

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class ChatOnbScreenClose(
    private val todayMiddleware: TodayMiddleware
) : BaseMiddleware<Action, AppAction.ChatOnbScreenClosed, ApplicationState> {

    override fun bind(actions: Observable<Action>, state: () -> ApplicationState) = actions
        .ofType(AppAction.ChatOnbScreenClosed::class.java)
        .doOnNext {
            todayMiddleware.coordinator.close()
        }
        .switchMapEmpty()
}
