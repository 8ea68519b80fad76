/*
 * Maps each subscription-status update that reaches it to exactly one LoadChatData action,
 * ignoring the status value; ObserveSubscriptionStateEffect applies it after filtering.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.PurchaseEvent
import app.redux.action.AppAction
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object LoadChatDataOnSubscription : (PurchaseEvent.UpdateSubscriptionStatus) -> ObservableSource<out AppAction.LoadChatData> {
    override fun invoke(it: PurchaseEvent.UpdateSubscriptionStatus): ObservableSource<out AppAction.LoadChatData> =
        Observable.just(AppAction.LoadChatData)
}
