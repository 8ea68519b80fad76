/*
 * After a deep-link reset, starts a subscription sync only when the application state holds a
 * user, and never feeds an action back into the store.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class LaunchSwitchMapper(
    private val state: () -> ApplicationState,
    private val middleware: PurchaseMiddleware
) : (DeepLinkAction.DeepLinkReset) -> ObservableSource<out Action> {

    override fun invoke(it: DeepLinkAction.DeepLinkReset): ObservableSource<out Action> = when {
        // The state is read when the reset is handled, not when the mapper is built. With a user,
        // the sync use case's result is chained into an Action stream; with none, an empty stream
        // completes at once.
        state().userState.user != null -> middleware.syncSubscriptionUseCase.observeOnMainThread()
            .andThenEmptyObservable<Action>()
        else -> Observable.empty<Action>()
    }

}
