/*
 * Handles a special gift dismissal only through the coordinator: it calls onSpecialGiftDismissed
 * when invoked and returns an empty stream, so no follow-up action is produced.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import action.TodayAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.functions.Function1
import tq.p_2

class SpecialGiftDismissHandler(
    private val state: () -> ApplicationState,
    private val middleware: TodayMiddleware
) : Function1<TodayAction.SpecialGiftDismiss, p_2<Action>> {

    override fun invoke(p1: TodayAction.SpecialGiftDismiss): p_2<Action> {
        middleware.coordinator.onSpecialGiftDismissed()
        return p_2.empty()
    }
}
