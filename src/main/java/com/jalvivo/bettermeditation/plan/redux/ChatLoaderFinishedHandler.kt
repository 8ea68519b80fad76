/*
 * Handles the end of chat loading by tracking a loading-completed analytics event and navigating
 * back. When a user is present, it then signs that user in through intercomManager and refreshes
 * the session.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.analytics.events.MentalAssistantLoadingCompletedEvent

internal class ChatLoaderFinishedHandler(
    private val todayMiddleware: TodayMiddleware,
    private val state: () -> ApplicationState
) : (AppAction.OnChatLoaderFinished) -> Unit {

    override fun invoke(it: AppAction.OnChatLoaderFinished) {
        with(todayMiddleware) {
            todayAnalytics.analytics.track(MentalAssistantLoadingCompletedEvent)

            coordinator.navigateBack()
            // The state is read again for each argument, so the flow topic and the purchase come
            // from the state at the moment of the call; with no user, only the event and the
            // navigation happen.
            state().userState.user?.let { user ->
                intercomManager.signInWithToken(
                    user,
                    state().flowTopicState.flowTopic,
                    state().purchaseState.getPurchaseFromStatus()
                )
                intercomManager.refreshSession()
            }
        }
    }
}
