/*
 * Logs web content screen views. WebContentScreenView actions are filtered from the stream and
 * handed, with the state getter, to TodayMiddlewareOnWebContentScreenViewedAction. Each is then
 * switched to empty, so this middleware emits no actions.
 */
package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class TodayMiddlewareOnWebContentScreenViewed(
    private val middleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.WebContentScreenView> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<AppAction.WebContentScreenView> {
        // The state getter is passed on rather than read here, so the handler sees the state as it
        // is at each view.
        return OfTypeFilter.filterOfType(actions, "actions", state, "state", AppAction.WebContentScreenView::class.java)
            .doOnNext(TodayMiddlewareOnWebContentScreenViewedAction(middleware, state))
            .switchMap { Observable.empty() }
    }
}
