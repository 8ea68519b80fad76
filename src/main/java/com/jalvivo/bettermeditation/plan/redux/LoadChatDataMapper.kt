/*
 * Builds a one-item UpdateChatData snapshot of chat access from the store, preferences and the
 * intercom manager, read at the moment the request is mapped.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

class LoadChatDataMapper(
    private val state: () -> ApplicationState,
    private val middleware: TodayMiddleware,
) : (AppAction.LoadChatData) -> ObservableSource<out AppAction.UpdateChatData> {

    override fun invoke(request: AppAction.LoadChatData): ObservableSource<out AppAction.UpdateChatData> {
        val user = state().userState.user
        val isSubscribed = state().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed
        // Access is active when the user is subscribed. Otherwise checkAccess runs only when a
        // user is present, because && short-circuits. For example, a user who is not subscribed
        // and has no account gives false without calling the manager.
        val isSubscriptionActive = isSubscribed || user != null && middleware.intercomManager.checkAccess(user)
        val isIntercomLoginIn = middleware.preferences.isIntercomUserLoggedIn
        // The unread flag is taken from the manager's isLoggedIn result.
        val isUnreadConversationExist = middleware.intercomManager.isLoggedIn()

        return Observable.just(
            AppAction.UpdateChatData(
                isSubscriptionActive,
                isIntercomLoginIn,
                isUnreadConversationExist,
            )
        )
    }
}
