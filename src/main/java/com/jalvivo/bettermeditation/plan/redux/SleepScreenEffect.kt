/*
 * Picks SleepScreenTap actions out of the stream and passes each to SleepScreenHandler, which
 * tracks the tap and answers with an action that opens the sleep screen; those streams, joined
 * with switchMap, form the output.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import action.TodayAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.functions.Function2
import tq.p_2

class SleepScreenEffect(
    private val middleware: TodayMiddleware
): Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        return actions
            .ofType(TodayAction.SleepScreenTap::class.java)
            .switchMap(SleepScreenHandler(state, middleware))
    }
}
