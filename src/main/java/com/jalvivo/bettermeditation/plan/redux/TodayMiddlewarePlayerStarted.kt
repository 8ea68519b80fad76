/*
 * Watches player status updates. UpdatePlayerStatusAction is filtered from the stream and passed,
 * with the state getter, to TodayMiddlewarePlayerStartedAction, which may mark today's items as
 * finished. The stream emits no actions.
 */
package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import app.redux.action.Action
import app.redux.action.PlayerAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class TodayMiddlewarePlayerStarted(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<PlayerAction.UpdatePlayerStatusAction> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<PlayerAction.UpdatePlayerStatusAction> {
        // The filter lets every status through, not only a started one. The handler picks out
        // Stopped itself, and the switch to empty keeps this middleware from emitting.
        return OfTypeFilter.filterOfType(
            actions, "actions", state, "state", PlayerAction.UpdatePlayerStatusAction::class.java,
        )
            .doOnNext(TodayMiddlewarePlayerStartedAction(middleware, state))
            .switchMap { Observable.empty() }
    }
}
