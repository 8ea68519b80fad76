/*
 * Reacts to each DeepLinkReset action by handing it to LaunchSwitchMapper, which may start a
 * subscription sync.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import io.reactivex.Observable

internal class LaunchEffect(
    private val middleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    /**
     * switchMap disposes the stream started by an earlier DeepLinkReset when a new one arrives, so
     * only the latest reset's sync is followed.
     */
    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> = OfTypeFilter
        .filterOfType(actions, "actions", state, "state", DeepLinkAction.DeepLinkReset::class.java)
        .switchMap(LaunchSwitchMapper(state, middleware))

}
