/*
 * Emits LoadChatData each time a user-status update arrives with a Loaded status, filtering with
 * UserUpdatedPredicate and mapping with LoadChatDataOnUser. Updates with any other status produce
 * nothing.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal object ObserveUserEffect : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.LoadChatData> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<AppAction.LoadChatData> {
        return actions.ofType(UserStatusAction.UpdateUserStatus::class.java)
            .filter(UserUpdatedPredicate)
            .switchMap(LoadChatDataOnUser)
    }
}
