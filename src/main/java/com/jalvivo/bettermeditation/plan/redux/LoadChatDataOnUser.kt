/*
 * Maps each user-status update to exactly one LoadChatData action, ignoring its contents;
 * ObserveUserEffect applies it only after UserUpdatedPredicate passes.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import app.redux.action.UserStatusAction
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object LoadChatDataOnUser: (UserStatusAction.UpdateUserStatus) -> ObservableSource<out AppAction.LoadChatData> {
    override fun invoke(it: UserStatusAction.UpdateUserStatus): ObservableSource<out AppAction.LoadChatData> =
        Observable.just(AppAction.LoadChatData)
}
