/*
 * Opens settings on profile taps. ProfileTap actions are filtered from the stream and passed to
 * TodayMiddlewareProfileTapAction in doOnNext. They are then switched to empty, so nothing is
 * emitted back.
 */
package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class TodayMiddlewareProfileTap(
    private val middleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.ProfileTap> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<AppAction.ProfileTap> {
        // The state getter is not forwarded, because the handler needs only the coordinator.
        return OfTypeFilter.filterOfType(
            actions, "actions", state, "<anonymous parameter 1>", AppAction.ProfileTap::class.java,
        )
            .doOnNext(TodayMiddlewareProfileTapAction(middleware))
            .switchMap { Observable.empty() }
    }
}
