/*
 * Signs the current user into the intercom manager when a chat action is done. It then leaves the
 * screen and either refreshes the session or opens the chat loader. It never emits an action.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.topic.Topic
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class TodayMiddlewareRegisterUserAction(
    private val middleware: TodayMiddleware,
    private val state: () -> ApplicationState,
) : (AppAction.ChatActionDone) -> ObservableSource<out Action> {

    override fun invoke(it: AppAction.ChatActionDone): ObservableSource<out Action> {
        val user = state().userState.user
        if (user != null) {
            val topic = state().flowTopicState.flowTopic
            // resetState runs before signInWithToken. The sign-in call gets the user, the flow
            // topic read once above, and the purchase status.
            middleware.intercomManager.resetState()
            middleware.intercomManager.signInWithToken(user, topic, state().purchaseState.getPurchaseFromStatus())

            middleware.coordinator.navigateBack()
            // A NoneTopic opens the messenger, and any other topic the coach loader, which opens it at its end.
            when (topic) {
                is Topic.NoneTopic -> middleware.intercomManager.refreshSession()
                else -> middleware.coordinator.openChatLoaderScreen()
            }
        } else {
            // Without a user nothing is signed in and no navigation happens; only an error is
            // logged.
            logging.AppLogger.error("User is missing on Self Help Plan")
        }
        return Observable.empty()
    }
}
