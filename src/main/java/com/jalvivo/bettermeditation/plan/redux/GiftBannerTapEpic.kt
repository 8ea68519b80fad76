/*
 * Turns every SpecialGiftTap action into exactly one follow-up action through GiftBannerTapMapper.
 * All other action types are filtered out, and the state supplier is never read.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class GiftBannerTapEpic(
    private val middleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<Action> {
        return actions
            .ofType(AppAction.SpecialGiftTap::class.java)
            .map(GiftBannerTapMapper(middleware))
    }
}
