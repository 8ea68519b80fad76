/*
 * Routes a chat tap to one of three paths, each tracked with its own ChatSelectTapEvent label.
 * Logged-in users who have passed chat onboarding either sign in again and refresh when an unread
 * conversation exists, or just refresh. Everyone else is sent to chat onboarding.
 */
package app.redux.action

import app.redux.action.Action
import app.redux.action.AppAction
import app.analytics.events.ChatSelectTapEvent
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.plan.redux.TodayMiddleware
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class ChatTapAction(
    private val todayMiddleware: TodayMiddleware
) : BaseMiddleware<Action, AppAction.ChatTapRequested, ApplicationState> {

    override fun bind(actions: Observable<Action>, state: () -> ApplicationState) =
        actions.ofType(AppAction.ChatTapRequested::class.java)
            .doOnNext {
                val currentState = state().todayState.chat
                // Both conditions must hold. A logged-in user whose onboarding flag is still
                // unset, for example after skipping, goes to onboarding again.
                if (currentState.isLoginIn && todayMiddleware.preferences.chatOnboardingPassed) {
                    if (currentState.isUnreadConversationExist) {
                        todayMiddleware.todayAnalytics.analytics.track(ChatSelectTapEvent("message"))
                        // With no user in state, only the "message" event is tracked: there is no
                        // sign-in and no refresh.
                        state().userState.user?.let { user ->
                            todayMiddleware.intercomManager.signInWithToken(
                                user,
                                state().flowTopicState.flowTopic,
                                state().purchaseState.getPurchaseFromStatus()
                            )
                            todayMiddleware.intercomManager.refreshSession()
                        }
                    } else {
                        todayMiddleware.todayAnalytics.analytics.track(ChatSelectTapEvent("no_message"))
                        todayMiddleware.intercomManager.refreshSession()
                    }
                } else {
                    todayMiddleware.todayAnalytics.analytics.track(ChatSelectTapEvent("new"))
                    todayMiddleware.coordinator.openChatOnboarding()
                }
            }.switchMapEmpty()
}
