/*
 * Listens for ChatActionDone actions and hands each one to RegisterUserHandler, built with the
 * state supplier and TodayMiddleware; the handler's returned streams, joined with switchMap, are
 * this effect's output.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import action.TodayAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.functions.Function2
import tq.p_2

class RegisterUserEffect(
    private val middleware: TodayMiddleware
) : Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {
    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        return actions.ofType(TodayAction.ChatActionDone::class.java)
            .switchMap(RegisterUserHandler(state, middleware))
    }
}
